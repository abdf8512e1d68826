/*
 * Builds an outgoing packet with function code "51". BasePacket supplies the header, and each
 * DetailRequestItem in items is appended to the inherited body array before the header becomes
 * text.
 */
package com.zenretor.djs.market;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.zenretor.djs.packet.base.BasePacket;

/**
 * 打包详情请求数据，返回服务器
 */
public final class DetailListRequest extends BasePacket {

    /**
     * 服务列表
     */
    public ArrayList items;

    /**
     * 构造函数
     */
    public DetailListRequest() {
        items = new ArrayList();
        function = "51";
    }

    @Override
    public String toJsonString() {
        JSONObject head = super.buildHeaderJson();
        JSONArray body = this.body;
        // Each call appends to the same array again. An element of another type throws
        // ClassCastException.
        for (int i = 0; i < items.size(); i++) {
            DetailRequestItem item = (DetailRequestItem) items.get(i);
            body.put(item.toJsonObject());
        }
        return head.toString();
    }
}
