/*
 * Builds the outgoing packet with function code "59". Callers fill items with TaxisItem beans;
 * toJsonString appends each one's JSON to the inherited body array and returns the header JSON as
 * a string.
 */
package com.zenretor.djs.market;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.zenretor.djs.packet.base.BasePacket;

public final class TaxisListRequest extends BasePacket {
	/**
	 * Raw list: toJsonString casts every element to TaxisItem, so any other type throws
	 * ClassCastException.
	 */
	public ArrayList items;
	
	public TaxisListRequest(){
		super();
		this.items = new ArrayList();
		this.function = "59";
	}
	
	@Override
	public String toJsonString(){
		JSONObject root = super.buildHeaderJson();
		JSONArray contents = this.body;
		
		for(int i = 0; i < items.size(); ++i){
			JSONObject o = ((TaxisItem)items.get(i)).toJsonObject();
			contents.put(o);
		}
		
		return root.toString();
	}
}
