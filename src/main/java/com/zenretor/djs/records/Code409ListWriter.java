/*
 * Builds the function "409" request text. The header JSON comes first, then each Code409Entry's
 * JSON object is put into the body array in list order.
 */
package com.zenretor.djs.records;

import java.util.ArrayList;

import com.zenretor.djs.packet.base.BasePacket;
import org.json.JSONArray;
import org.json.JSONObject;

public final class Code409ListWriter extends BasePacket{
	
	public ArrayList<Code409Entry> items = new ArrayList<Code409Entry>();
	
	public Code409ListWriter() {
		function = "409";
	}

	@Override
	public final String toJsonString() {
		JSONObject obj = this.buildHeaderJson();
		JSONArray array = this.body;
		// Nothing here clears body, so calling this twice appends the same items again.
		for ( int i = 0; i < items.size(); i ++ ) {
			JSONObject jsonObj = items.get(i).toJsonObject();
			array.put(jsonObj);
		}
		
	     return obj.toString();
	}

}
