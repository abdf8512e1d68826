/*
 * Holds one symbol to query, serialised into QuoteListRequest's body.
 */
package com.zenretor.djs.market;

import com.zenretor.djs.packet.base.JsonBean;

/**
 * 查询的行情代码
 */
public final class QuoteSymbol extends JsonBean {
	public String symbol;
	/**
	 * 构造函数
	 */
	public QuoteSymbol() {
	}
}
