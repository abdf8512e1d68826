/*
 * Builds the outgoing packet with function code "55". It appends the JSON of each GoodsQuoteItem
 * in items to the inherited body array, then returns the header JSON as a string.
 */
package com.zenretor.djs.market.goods;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.zenretor.djs.packet.base.BasePacket;

public final class GoodsInfoRequest extends BasePacket {
	public ArrayList items; //报价项数组
	
	public GoodsInfoRequest(){
		super();
		this.items = new ArrayList();
		this.function = "55";
	}
	
	@Override
	public String toJsonString(){
		JSONObject root = super.buildHeaderJson();
		JSONArray contents = this.body;
		
		for(int i = 0; i < items.size(); ++i){
			// The cast means items may hold only GoodsQuoteItem beans; any other element throws
			// ClassCastException.
			JSONObject o = ((GoodsQuoteItem)items.get(i)).toJsonObject();
			contents.put(o);
		}
		
		return root.toString();
	}
}
