/*
 * Builds an outgoing quote packet with function code "63". BasePacket supplies the header, and
 * each QuoteSymbol in items is appended to the inherited body array.
 */
package com.zenretor.djs.market;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.zenretor.djs.packet.base.BasePacket;

/**
 * 打包行情数据，返回服务器
 */
public final class QuoteListRequest extends BasePacket {

    /**
     * 行情列表
     */
    public ArrayList items;

    /**
     * 构造函数
     */
    public QuoteListRequest() {
        items = new ArrayList();
        function = "63";
    }

    @Override
    public String toJsonString() {
        JSONObject head = super.buildHeaderJson();
        JSONArray body = this.body;
        // Each call appends all symbols to that array again. A non-QuoteSymbol entry throws
        // ClassCastException.
        for (int i = 0; i < items.size(); i++) {
            QuoteSymbol symbol = (QuoteSymbol) items.get(i);
            body.put(symbol.toJsonObject());
        }
        return head.toString();
    }
}
