package com.zenretor.djs.market;

import com.zenretor.djs.packet.base.JsonBean;

/**
 * 行情
 */
public final class QuoteItem extends JsonBean {
	/**
	 * 构造函数
	 */
	public QuoteItem() {
	}
}
