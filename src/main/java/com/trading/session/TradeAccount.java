/*
 * Immutable pair of a trade number and an account name, held by SessionManager as the current
 * account.
 */
package com.trading.session;

/**
 * 交易账户: 交易编号与名称.
 */
public final class TradeAccount {
	public final String tradeNo;
	public final String name;

	public TradeAccount(String tradeNo, String name) {
		this.tradeNo = tradeNo;
		this.name = name;
	}
}
