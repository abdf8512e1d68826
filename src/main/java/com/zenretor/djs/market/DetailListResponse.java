/*
 * Reads a detailed quote reply into items. Each element of the body array from parseHeader becomes
 * a DetailRecord through fromJsonObject. The function code "51" matches DetailListRequest, and
 * serialising this packet yields null.
 */
package com.zenretor.djs.market;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenretor.djs.packet.base.ApiPacket;

/**
 * 服务器返回的详细行情列表
 */
public class DetailListResponse extends ApiPacket {

    /**
     * 行情细节列表
     */
    public ArrayList items;

    public DetailListResponse() {
        items = new ArrayList();
        function = "51";
    }

    @Override
    public final ApiPacket parseResponse(String jsonData) {
        JSONArray body = parseHeader(jsonData).body;
        // A null body is checked once, before the loop, so nothing is added. Inside, a
        // JSONException stops parsing but keeps earlier records. A non-object element throws an
        // uncaught ClassCastException, and items grows on each call.
        if (body != null) {
            try {
                for (int i = 0; i < body.length(); i++) {
                    JSONObject obj = (JSONObject) body.get(i);
                    DetailRecord detail = new DetailRecord();
                    detail.fromJsonObject(obj);
                    items.add(detail);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    @Override
    public final String toJsonString() {
        return null;
    }
}
