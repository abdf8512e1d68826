/*
 * Reads a product reply into items. Each element of the body array from parseHeader becomes a
 * ProductItem filled by fromJsonObject. The function code "42" matches ProductListRequest, and
 * serialising this packet yields null.
 */
package com.zenretor.djs.market;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenretor.djs.packet.base.ApiPacket;

/**
 * 服务器返回的产品列表项
 */
public class ProductListResponse extends ApiPacket {

    /**
     * 服务列表
     */
    public ArrayList items;

    public ProductListResponse() {
        items = new ArrayList();
        function = "42";
    }

    @Override
    public final ApiPacket parseResponse(String jsonData) {
        try {
            // parseHeader runs inside the try, but only a JSONException is caught. A null body
            // adds nothing. A failure midway keeps the products already added, and a second call
            // appends to the same list.
            JSONArray body = parseHeader(jsonData).body;
            if (body != null) {
                for (int i = 0; i < body.length(); i++) {
                    JSONObject obj = (JSONObject) body.get(i);
                    ProductItem item = new ProductItem();
                    item.fromJsonObject(obj);
                    items.add(item);
                }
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
