/*
 * Reads a price reply into items. Each element of the body array from parseHeader becomes a
 * QuoteDetail, whose own fromJsonObject reads fields and ticks. The function code "60" matches
 * PriceListRequest, and serialising this packet yields null.
 */
package com.zenretor.djs.market;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenretor.djs.packet.base.ApiPacket;

/**
 * 服务器返回的列表项
 */
public class PriceListResponse extends ApiPacket {

    /**
     * 服务列表
     */
    public ArrayList items;

    public PriceListResponse() {
        items = new ArrayList();
        function = "60";
    }

    @Override
    public final ApiPacket parseResponse(String jsonData) {
        JSONArray body = parseHeader(jsonData).body;
        try {
            // A null body adds nothing. A JSONException stops the loop but keeps earlier quotes.
            // Errors inside QuoteDetail are caught there, so that quote is still added.
            for (int i = 0; body != null && i < body.length(); i++) {
                JSONObject json = (JSONObject) body.get(i);
                QuoteDetail detail = new QuoteDetail();
                detail.fromJsonObject(json);
                items.add(detail);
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
