/*
 * A synchronized singleton caches the latest news list for each type, one detail item per type,
 * and a name-to-type map rebuilt from list children. getTypeNames and getType read that map, and
 * trackEvent only writes to the Android log.
 */
package lib.service.stats;

import android.util.Log;

import base.news.data.NewsItem;
import base.news.data.NewsPacket;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 资讯数据的缓存与用户行为统计。收到资讯应答的一方调用 put（列表，带子类型时也更新类型名）
 * 和 putDetail（某条资讯的正文）。
 */
public final class AnalyticsTracker {
    private static AnalyticsTracker instance;
    private final Map<Integer, NewsPacket> newsByType = new HashMap<Integer, NewsPacket>();
    private final Map<Integer, NewsItem> detailByType = new HashMap<Integer, NewsItem>();
    private final Map<String, Integer> typeByName = new LinkedHashMap<String, Integer>();
    private String[] typeNames;

    public static synchronized AnalyticsTracker getInstance() {
        if (instance == null)
            instance = new AnalyticsTracker();
        return instance;
    }

    public synchronized void put(NewsPacket packet) {
        // A later list of the same type replaces the earlier one.
        newsByType.put(packet.getType(), packet);
        List children = packet.getChildren();
        // A list without children keeps the previous names and types.
        if (children.isEmpty())
            return;
        // The map is rebuilt from scratch. A NewsItem child maps its title to its type, and any
        // other child maps its text to its index. For example, [item "A" type 3, "B"] gives A→3
        // and B→1. LinkedHashMap keeps child order for typeNames; a repeated title keeps its first
        // place but takes the last type.
        typeByName.clear();
        for (int i = 0; i < children.size(); i++) {
            Object child = children.get(i);
            if (child instanceof NewsItem)
                typeByName.put(((NewsItem) child).title, ((NewsItem) child).type);
            else
                typeByName.put(String.valueOf(child), i);
        }
        typeNames = typeByName.keySet().toArray(new String[0]);
    }

    public synchronized void putDetail(NewsItem item) {
        detailByType.put(item.type, item);
    }

    public synchronized NewsPacket getCachedNews(int type) {
        return newsByType.get(type);
    }

    public synchronized NewsItem parseDetail(int type) {
        return detailByType.get(type);
    }

    public synchronized String[] getTypeNames() {
        // Stays null until a list with children arrives; the array itself is returned.
        return typeNames;
    }

    public synchronized int getType(String name) {
        Integer type = typeByName.get(name);
        return type == null ? -1 : type;
    }

    // 该类型还没有缓存的列表时需要向服务器请求
    public synchronized boolean shouldRequest(int type) {
        return !newsByType.containsKey(type);
    }

    public void trackEvent(String info) {
        Log.i("AnalyticsTracker", info);
    }
}
