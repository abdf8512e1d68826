/*
 * Builds an outgoing packet with function code "42". BasePacket supplies the header, and each
 * ProductRequestItem in items is appended to the inherited body array before the header becomes
 * text.
 */
package com.zenretor.djs.market;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.zenretor.djs.packet.base.BasePacket;

/**
 * 打包产品列表请求数据
 */
public final class ProductListRequest extends BasePacket {

    /**
     * 服务列表
     */
    public ArrayList items;

    /**
     * 构造函数
     */
    public ProductListRequest() {
        items = new ArrayList();
        function = "42";
    }

    @Override
    public String toJsonString() {
        JSONObject head = super.buildHeaderJson();
        JSONArray body = this.body;
        // Every call appends the items again. An element of another type throws
        // ClassCastException.
        for (int i = 0; i < items.size(); i++) {
            ProductRequestItem item = (ProductRequestItem) items.get(i);
            body.put(item.toJsonObject());
        }
        return head.toString();
    }
}
