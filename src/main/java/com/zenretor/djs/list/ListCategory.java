/*
 * Holds a named group with an entries list that starts empty; ItemListRequest serialises these.
 */
package com.zenretor.djs.list;

import java.util.ArrayList;

import com.zenretor.djs.packet.base.JsonBean;

/**
 * 列表
 */
public final class ListCategory extends JsonBean {
	public String name;
	public ArrayList entries;

	/**
	 * 构造函数
	 */
	public ListCategory() {
		entries = new ArrayList();
	}
}
