/*
 * Keeps two byte arrays per page type in private shared preferences, stored as Base64 text under
 * "<type key>_all" and "<type key>_selected". Both arrays are read once in the constructor. The
 * setters change only the copies in memory until save writes both entries back.
 */
package app.data.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

/**
 * 保存某类列表抬头的全部列与选中列的顺序；未保存时各取值为 null。
 */
public final class PageOrderStore {
    private final SharedPreferences prefs;
    private final PageType type;
    private byte[] allItems;
    private byte[] selectedItems;

    public PageOrderStore(Context context, PageType type) {
        this.prefs = context.getSharedPreferences("PageOrderStore", Context.MODE_PRIVATE);
        this.type = type;
        this.allItems = read("all");
        this.selectedItems = read("selected");
    }

    private byte[] read(String name) {
        // Page types that share a key, such as MAIN and INFO, read and write the same entries.
        String s = prefs.getString(type.key + "_" + name, null);
        return s == null ? null : Base64.decode(s, Base64.DEFAULT);
    }

    public byte[] getAllItems() { return allItems; }

    public byte[] getSelectedItems() { return selectedItems; }

    // 列表显示的列顺序
    public byte[] getColumnOrder() { return selectedItems; }

    public void setAllItems(byte[] items) { this.allItems = items; }

    public void setSelectedItems(byte[] items) { this.selectedItems = items; }

    public void save() {
        // commit writes synchronously, so the values are stored by the time save returns.
        prefs.edit().putString(type.key + "_all", Base64.encodeToString(allItems, Base64.DEFAULT))
                .putString(type.key + "_selected", Base64.encodeToString(selectedItems, Base64.DEFAULT)).commit();
    }
}
