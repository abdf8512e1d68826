/*
 * Request for function code "2", written as the header plus one body object for each ResultDetail
 * in details.
 */
package com.zenretor.djs.packet.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.zenretor.djs.packet.base.BasePacket;

public final class ResultRequest extends BasePacket {

	public List details = new ArrayList();

	/**
	 * <p>
	 * 构造函数，同时设置报文功能号
	 * </p>
	 */
	public ResultRequest() {
		function = "2";
	}

	public final String toJsonString() {
		JSONObject json = buildHeaderJson();
		JSONArray body = this.body;
		// A failing element is printed and ends the loop, so the returned JSON holds only the
		// details added before it.
		try {
			for (int i = 0; i < details.size(); i++) {
				ResultDetail detail = (ResultDetail) details.get(i);
				body.put(detail.toJsonObject());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json.toString();
	}
}
