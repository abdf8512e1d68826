package com.zenretor.djs.market;

import com.zenretor.djs.packet.base.JsonBean;

/**
 * 列表
 */
public final class AccountListItem extends JsonBean {
	/**
	 * 构造函数
	 */
	public AccountListItem() {
	}
}
