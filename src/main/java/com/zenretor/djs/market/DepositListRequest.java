/*
 * Builds an outgoing packet with function code "61". BasePacket supplies the header, and each
 * DepositRequestItem in items is appended to the inherited body array before the header becomes
 * text.
 */
package com.zenretor.djs.market;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.zenretor.djs.packet.base.BasePacket;

/**
 * 入金列表请求数据
 */
public final class DepositListRequest extends BasePacket {

    /**
     * 服务列表
     */
    public ArrayList items;

    /**
     * 构造函数
     */
    public DepositListRequest() {
        items = new ArrayList();
        function = "61";
    }

    @Override
    public String toJsonString() {
        JSONObject head = super.buildHeaderJson();
        JSONArray body = this.body;
        // Every call appends again, so a second call repeats all items. A wrong element type
        // throws ClassCastException.
        for (int i = 0; i < items.size(); i++) {
            DepositRequestItem item = (DepositRequestItem) items.get(i);
            body.put(item.toJsonObject());
        }
        return head.toString();
    }
}
