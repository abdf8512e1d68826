/*
 * Reads a server reply into items. Each element of the body array from parseHeader becomes an
 * AccountListItem filled by fromJsonObject. The function code is "72", and serialising this packet
 * yields null.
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
public class AccountListResponse extends ApiPacket {

    /**
     * 服务列表
     */
    public ArrayList items;

    public AccountListResponse() {
        items = new ArrayList();
        function = "72";
    }

    @Override
    public final ApiPacket parseResponse(String jsonData) {
        JSONArray body = parseHeader(jsonData).body;
        try {
            // A null body skips the loop. A JSONException ends it and keeps the earlier items.
            // Items is never cleared, so calling parseResponse twice appends both replies.
            for (int i = 0; body != null && i < body.length(); i++) {
                JSONObject obj = (JSONObject) body.get(i);
                AccountListItem item = new AccountListItem();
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
