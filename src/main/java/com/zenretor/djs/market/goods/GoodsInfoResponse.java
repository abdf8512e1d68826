/*
 * Parses a function "55" response. parseHeader reads the header, then each body element is turned
 * into a GoodsInfo appended to items, and parseResponse returns this; toJsonString returns null.
 */
package com.zenretor.djs.market.goods;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenretor.djs.packet.base.ApiPacket;

public class GoodsInfoResponse extends ApiPacket {
	public ArrayList items;
	
	public GoodsInfoResponse(){
		super();
		this.items = new ArrayList();
		this.function = "55";
	}
	
	@Override
	public final ApiPacket parseResponse(String json){
		JSONArray rawItems = super.parseHeader(json).body;
		
		try {
			// A null body adds nothing. GoodsInfo.fromJsonObject catches its own errors, so a
			// malformed element still adds a partly filled GoodsInfo; items is never cleared, so a
			// second call appends again.
			for(int i = 0; rawItems != null && i < rawItems.length(); ++i){
				JSONObject o = (JSONObject)rawItems.get(i);
				GoodsInfo info = new GoodsInfo();
				info.fromJsonObject(o);
				this.items.add(info);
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
