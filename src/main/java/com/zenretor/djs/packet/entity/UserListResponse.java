/*
 * Response for function code "1". It parses the header and adds a UserItem to users for each body
 * element; it is never serialized.
 */
package com.zenretor.djs.packet.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.zenretor.djs.packet.base.ApiPacket;

public class UserListResponse extends ApiPacket {
	public List users = new ArrayList();

	public UserListResponse() {
		function = "1";
	}

	public final String toJsonString() {
		return null;
	}

	public final ApiPacket parseResponse(String retPacket) {
		// Any failure is printed and ends the loop, so the users added before it are kept.
		try {
			JSONArray json = parseHeader(retPacket).body;
			if (json != null) {
				for (int i = 0; i < json.length(); i++) {
					JSONObject obj = (JSONObject) json.get(i);
					UserItem item = new UserItem();
					item.fromJsonObject(obj);
					users.add(item);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this;
	}
}
