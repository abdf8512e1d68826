/*
 * Reads a function "406" response. parseHeader yields the body array, and each element becomes one
 * Code406EmptyEntry appended to items.
 */
package com.zenretor.djs.records;

import java.util.ArrayList;

import com.zenretor.djs.packet.base.ApiPacket;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Code406ListParser extends ApiPacket{

	public ArrayList<Code406EmptyEntry> items = new ArrayList<Code406EmptyEntry>();
	
	public Code406ListParser() {
		function = "406";
	}

	@Override
	public final ApiPacket parseResponse(String jsonstring) {
		JSONArray array = this.parseHeader(jsonstring).body;
		try {
			// A null body adds nothing. A non-object element throws a ClassCastException that the
			// catch below does not handle.
			for (int i =0; array != null && i < array.length(); i++) {
				JSONObject jsonObject = (JSONObject) array.get(i);
				Code406EmptyEntry record = new Code406EmptyEntry();
				record.fromJsonObject(jsonObject);
				this.items.add(record);
			}
		} catch (JSONException e) {
			// A JSONException ends the loop. Records already added, including those from earlier
			// calls, stay in items, and the packet is still returned.
			e.printStackTrace();
		}
		return this;
	}

	@Override
	public final String toJsonString() {
		return null;
	}
	
}
