/*
 * Parses a function "58" response. It walks the body array that parseHeader returns, turning each
 * element into a TradeDetail appended to items, and returns this; toJsonString returns null.
 */
package com.zenretor.djs.market.goods;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenretor.djs.packet.base.ApiPacket;

public class TradeDetailResponse extends ApiPacket {
	public ArrayList items;
	
	public TradeDetailResponse(){
		super();
		this.items = new ArrayList();
		this.function = "58";
	}
	
	@Override
	public final ApiPacket parseResponse(String json){
		JSONArray rawItems = super.parseHeader(json).body;
		
		try {
			// A null body leaves items unchanged. A non-object element raises ClassCastException,
			// which is not caught here, while items added before a JSONException stay in the list.
			for(int i = 0; rawItems != null && i < rawItems.length(); ++i){
				JSONObject o = (JSONObject)rawItems.get(i);
				TradeDetail item = new TradeDetail();
				item.fromJsonObject(o);
				this.items.add(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return this;
	}
	
	@Override
	public final String toJsonString(){
		return null;
	}
}
