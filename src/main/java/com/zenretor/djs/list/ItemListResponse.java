/*
 * Reads a server reply into items. Each element of the body array from parseHeader becomes a
 * ListItem filled by fromJsonObject. The function code "62" matches ItemListRequest, and
 * serialising this packet yields null.
 */
package com.zenretor.djs.list;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenretor.djs.packet.base.ApiPacket;

/**
 * 服务器返回的列表项
 */
public class ItemListResponse extends ApiPacket {

    /**
     * 服务列表
     */
    public ArrayList items;

    public ItemListResponse() {
        items = new ArrayList();
        function = "62";
    }

    @Override
    public final ApiPacket parseResponse(String jsonData) {
        JSONArray body = parseHeader(jsonData).body;
        try {
            // A null body adds nothing. A JSONException ends the loop but keeps the earlier items,
            // and a second call appends to the same list.
            for (int i = 0; body != null && i < body.length(); i++) {
                JSONObject json = (JSONObject) body.get(i);
                ListItem item = new ListItem();
                item.fromJsonObject(json);
                items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public final String toJsonString() {
        return null;
    }
}
