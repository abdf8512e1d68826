/*
 * Request for function code "41". Its toJsonString writes the header plus one body object for each
 * entry in requestItems.
 */
package com.zenretor.djs.packet.entity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.zenretor.djs.packet.base.BasePacket;

/**
 * <p>功能号41的请求包</p>
 */
public final class RequestPacket extends BasePacket {

    public ArrayList requestItems = new ArrayList();

    /**
     * <p>构造函数，同时设置报文功能号</p>
     */
    public RequestPacket() {
        function = "41";
    }

    public final String toJsonString() {
        JSONObject json = buildHeaderJson();
        JSONArray body = this.body;
        // Each element must be a RequestItem; any other type throws to the caller, since there is
        // no handler here.
        for (int i = 0; i < requestItems.size(); i++) {
            RequestItem item = (RequestItem) requestItems.get(i);
            body.put(item.toJsonObject());
        }
        return json.toString();
    }
}
