package com.zenretor.djs.packet.entity;

import com.zenretor.djs.packet.base.JsonBean;

/**
 * One server entry of a function 41 response (list5[i].holder); category is "QT", "TD" or "NS".
 */
public final class HolderInfo extends JsonBean {
	public String code;
	public String category;
	public String name;
	public String market;
	public String host;
	public String port;
	public String volume;
	public String amount;
	public String direction;
	public String status;
	public String time;
	public String remark;
}
