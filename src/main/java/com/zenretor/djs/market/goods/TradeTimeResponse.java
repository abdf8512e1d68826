/*
 * Parses a function "54" response. Each element of the body array that parseHeader returns becomes
 * a TradeTimeList appended to items, and parseResponse returns this; toJsonString returns null.
 */
package com.zenretor.djs.market.goods;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenretor.djs.packet.base.ApiPacket;

public class TradeTimeResponse extends ApiPacket {
	public ArrayList items;
	
	public TradeTimeResponse(){
		super();
		this.items = new ArrayList();
		this.function = "54";
	}
	
	@Override
	public final ApiPacket parseResponse(String json){
		JSONArray rawItems = super.parseHeader(json).body;
		
		try {
			// A null body adds nothing. A non-object element raises ClassCastException, which
			// escapes the JSONException catch; earlier items remain, and repeated calls append to
			// the same list.
			for(int i = 0; rawItems != null && i < rawItems.length(); ++i){
				JSONObject o = (JSONObject)rawItems.get(i);
				TradeTimeList item = new TradeTimeList();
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
