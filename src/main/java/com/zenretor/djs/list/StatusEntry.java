/*
 * Holds one status group with an entries list that starts empty; StatusListResponse builds one per
 * body element.
 */
package com.zenretor.djs.list;

import java.util.ArrayList;

import com.zenretor.djs.packet.base.JsonBean;

/**
 * 服务列表
 */
public final class StatusEntry extends JsonBean {
	/**
	 * 服务项
	 */
	public ArrayList entries;

	/**
	 * 构造函数
	 */
	public StatusEntry() {
        entries = new ArrayList();
	}
}
