/*
 * Reads a server reply into items. parseHeader supplies the JSON body array, and each element
 * becomes a CodeListItem filled by its own fromJsonObject. The packet carries function code "3",
 * and serialising it yields null.
 */
package com.zenretor.djs.list;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenretor.djs.packet.base.ApiPacket;

/**
 * 服务器返回的列表项
 */
public class CodeListResponse extends ApiPacket {

    /**
     * 服务列表
     */
    public List items;

    public CodeListResponse() {
        items = new ArrayList();
        function = "3";
    }

    @Override
    public final ApiPacket parseResponse(String jsonData) {
        JSONArray body = parseHeader(jsonData).body;
        try {
            // A null body skips the loop. A JSONException stops it, keeping the items already
            // added. A non-object element throws an uncaught ClassCastException, and items grows
            // on every call.
            for (int i = 0; body != null && i < body.length(); i++) {
                JSONObject obj = (JSONObject) body.get(i);
                CodeListItem item = new CodeListItem();
                item.fromJsonObject(obj);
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
