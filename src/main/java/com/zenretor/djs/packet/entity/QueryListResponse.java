/*
 * Response for function code "41". It logs the raw packet under the Android tag "ret_packet",
 * parses the header, and turns each body element into a Payload bean appended to items.
 */
package com.zenretor.djs.packet.entity;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenretor.djs.packet.base.ApiPacket;
import com.zenretor.djs.packet.base.BasePacket;

public class QueryListResponse extends ApiPacket {
    public ArrayList items = new ArrayList();

    /**
     * <p>构造函数，同时设置报文功能号</p>
     */
    public QueryListResponse() {
        function = "41";
    }

    public final ApiPacket parseResponse(String retPacket) {
        Log.i("ret_packet", retPacket);
        BasePacket packet = parseHeader(retPacket);
        JSONArray json = packet.body;
        if (json != null) {
            Payload item;
            try {
                for (int i = 0; i < json.length(); i++) {
                    // An element that is not an object throws ClassCastException, which escapes
                    // the JSONException handler.
                    JSONObject obj = (JSONObject) json.get(i);
                    item = new Payload();
                    item.fromJsonObject(obj);
                    // items is appended to and never cleared, so parsing twice into one instance
                    // doubles its entries.
                    items.add(item);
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
