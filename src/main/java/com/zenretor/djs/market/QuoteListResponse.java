/*
 * Reads a quote reply into items. Each element of the body array from parseHeader becomes a
 * QuoteItem filled by fromJsonObject. The function code is "65", and serialising this packet
 * yields null.
 */
package com.zenretor.djs.market;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenretor.djs.packet.base.ApiPacket;

/**
 * 服务器返回的行情列表
 */
public class QuoteListResponse extends ApiPacket {

    /**
     * 行情列表
     */
    public ArrayList items;

    public QuoteListResponse() {
        items = new ArrayList();
        function = "65";
    }

    @Override
    public final ApiPacket parseResponse(String jsonData) {
        JSONArray body = parseHeader(jsonData).body;
        try {
            // A null body skips the loop. A JSONException ends it but keeps the earlier items.
            // Items accumulates across calls.
            for (int i = 0; body != null && i < body.length(); i++) {
                JSONObject json = (JSONObject) body.get(i);
                QuoteItem item = new QuoteItem();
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
