/*
 * Base for request and response packets. The constructor assigns a serial number from SerialUtil
 * and the creation time in milliseconds. buildHeaderJson writes the header keys and a fresh body
 * array, which toJsonString implementations then fill.
 */
package com.zenretor.djs.packet.base;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenretor.api.util.SerialUtil;

/**
 * 报文实体基类
 */
public abstract class BasePacket {
	public String direction = "R";// 报文传输方向
	public String serialNo;// 报文序号
	public String function;// 功能号
	public String timeOut = "30";// 超时设置
	public long timestamp;// 报文创建时刻（毫秒）
	public JSONArray body;// 报文主体数据

	public BasePacket() {
		serialNo = SerialUtil.next() + "";
		timestamp = System.currentTimeMillis();
	}

	/**
	 * <p>
	 * 把报文转换成json字符串
	 * </p>
	 * 
	 * @return 负责生成json格式字符串
	 */
	public abstract String toJsonString();

	/**
	 * 生成报头JSON，并附上新建的报文主体数组body
	 * 
	 * @return 生成的JSONObject——也就是返回的报头加主体报文的json对象
	 */
	public final JSONObject buildHeaderJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("publicHeader_Direction", direction);
			json.put("publicHeader_SerialNo", serialNo);
			json.put("publicHeader_TimeOut", timeOut);
			json.put("publicHeader_fun", function);

			// Each call replaces body with a new empty array, so items added earlier are lost;
			// implementations append to this.body after this call.
			body = new JSONArray();
			json.put("publicBody_Data", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
}
