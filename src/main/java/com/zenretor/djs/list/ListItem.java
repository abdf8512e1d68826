package com.zenretor.djs.list;

import com.zenretor.djs.packet.base.JsonBean;

/**
 * 列表
 */
public final class ListItem extends JsonBean {
	/**
	 * 构造函数
	 */
	public ListItem() {
	}
}
