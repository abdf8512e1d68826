/*
 * Parses a response packet with function code "63". parseHeader reads the header, each element of
 * its body array becomes a TaxisGroup appended to items, and parseResponse returns this;
 * toJsonString builds nothing and returns null.
 */
package com.zenretor.djs.market;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenretor.djs.packet.base.ApiPacket;

public class TaxisListResponse extends ApiPacket {
	public ArrayList items;
	
	public TaxisListResponse(){
		super();
		this.items = new ArrayList();
		this.function = "63";
	}
	
	@Override
	public final ApiPacket parseResponse(String json){
		JSONArray rawItems = super.parseHeader(json).body;
			
		try {
			// A null body yields no items. An element that is not a JSON object raises
			// ClassCastException, which the JSONException catch below does not handle.
			for(int i = 0; rawItems != null && i < rawItems.length(); ++i){
				JSONObject o = (JSONObject)rawItems.get(i);
				TaxisGroup item = new TaxisGroup();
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
