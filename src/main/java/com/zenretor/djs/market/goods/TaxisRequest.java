/*
 * Builds the outgoing packet with function code "57". It appends the JSON of each TaxisGroupInfo
 * in items to the inherited body array, then returns the header JSON as a string.
 */
package com.zenretor.djs.market.goods;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.zenretor.djs.packet.base.BasePacket;

public final class TaxisRequest extends BasePacket {
	public ArrayList items;
	
	public TaxisRequest(){
		super();
		this.items = new ArrayList();
		this.function = "57";
	}
	
	@Override
	public String toJsonString(){
		JSONObject root = super.buildHeaderJson();
		JSONArray contents = this.body;
		
		for(int i = 0; i < items.size(); ++i){
			// Every element must be a TaxisGroupInfo; any other type throws ClassCastException.
			JSONObject o = ((TaxisGroupInfo)items.get(i)).toJsonObject();
			contents.put(o);
		}
		
		return root.toString();
	}
}
