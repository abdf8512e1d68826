/*
 * Response for function code "2". It parses the header, then turns each body element into an
 * EntryItem appended to entries. It is never serialized, so toJsonString returns null.
 */
package com.zenretor.djs.packet.entity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenretor.djs.packet.base.ApiPacket;
import com.zenretor.djs.packet.base.BasePacket;

public class ItemListResponse extends ApiPacket {
    public ArrayList entries = new ArrayList();

    /**
     * <p>构造函数，同时设置报文功能号</p>
     */
    public ItemListResponse() {
        function = "2";
    }

    public final ApiPacket parseResponse(String retPacket) {
        BasePacket packet = parseHeader(retPacket);
        JSONArray json = packet.body;
        // On a new response, body is null only when parseHeader stopped before reaching the body
        // step.
        if (json != null) {
            try {
                for (int i = 0; i < json.length(); i++) {
                    // An element that is not an object throws ClassCastException, which this
                    // JSONException handler does not catch.
                    JSONObject obj = (JSONObject) json.get(i);
                    EntryItem item = new EntryItem();
                    item.fromJsonObject(obj);
                    entries.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    public final String toJsonString() {
        return null;
    }
}
