/*
 * Parses a function "57" response. parseHeader reads the header, each body element becomes a
 * GoodsTaxisInfo in items, and the body reference is then cleared; parseResponse returns this.
 */
package com.zenretor.djs.market.goods;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.zenretor.djs.packet.base.ApiPacket;
import com.zenretor.djs.packet.base.BasePacket;

public class TaxisResponse extends ApiPacket {
	public ArrayList items;
	
	public TaxisResponse(){
		super();
		this.items = new ArrayList();
		this.function = "57";
	}
	
	@Override
	public final ApiPacket parseResponse(String json){
		BasePacket p = super.parseHeader(json);
		JSONArray rawItems = p.body;
		try {
			// There is no null check here: a missing body throws NullPointerException, which the
			// broad catch logs, leaving items empty.
			for(int i = 0; i < rawItems.length(); ++i){
				JSONObject o = (JSONObject)rawItems.get(i);
				GoodsTaxisInfo item = new GoodsTaxisInfo();
				item.fromJsonObject(o);
				this.items.add(item);
			}
		} catch (Exception e) {
			System.err.println(new StringBuilder(getClass().getName()).append(".fromJsonString: ").append(e.getMessage()).toString());
		}
		// This runs whether parsing succeeded or failed, so the packet returned by parseHeader no
		// longer exposes the raw array afterwards.
		p.body = null;
		return this;
	}
	
	@Override
	public final String toJsonString(){
		return null;
	}
}
