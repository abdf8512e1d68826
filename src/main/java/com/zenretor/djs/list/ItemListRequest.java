/*
 * Builds an outgoing packet with function code "62": BasePacket supplies the header, and each
 * ListCategory in items is appended to the inherited body array.
 */
package com.zenretor.djs.list;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.zenretor.djs.packet.base.BasePacket;

/**
 * 打包数据
 */
public final class ItemListRequest extends BasePacket {

    /**
     * 服务列表
     */
    public ArrayList items;

    /**
     * 构造函数
     */
    public ItemListRequest() {
        items = new ArrayList();
        function = "62";
    }

    @Override
    public String toJsonString() {
        JSONObject head = super.buildHeaderJson();
        JSONArray body = this.body;
        // Each call appends to that array again. A non-ListCategory entry throws
        // ClassCastException.
        for (int i = 0; i < items.size(); i++) {
            ListCategory item = (ListCategory) items.get(i);
            body.put(item.toJsonObject());
        }
        return head.toString();
    }
}
