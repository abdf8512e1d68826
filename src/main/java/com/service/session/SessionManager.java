/*
 * Process-wide holder of the current TradeAccount, the bank account rows and the trade mode. Login
 * state lives in AppConfig.tradeLoggedIn. logout resets that flag and AppState.loginState but
 * keeps the account data, which clear drops separately.
 */
package com.service.session;

import com.common.AppState;
import com.trading.session.TradeAccount;
import com.zenretor.api.util.AppConfig;

/**
 * 交易会话: 当前交易账户、银行账户列表及交易模式.
 */
public final class SessionManager {

	private static final SessionManager instance = new SessionManager();

	private TradeAccount account;
	/** 银行账户, 每行第 2 列为银行名称, 第 3 列为账号. */
	public String[][] accounts;
	public String tradeMode = "";

	public static SessionManager getInstance() {
		return instance;
	}

	public void setAccount(TradeAccount account) {
		this.account = account;
	}

	public TradeAccount getAccount() {
		return account;
	}

	public boolean isLoggedIn() {
		return AppConfig.tradeLoggedIn;
	}

	public void logout() {
		AppConfig.tradeLoggedIn = false;
		AppState.loginState = 0;
	}

	public void clear() {
		account = null;
		accounts = null;
		tradeMode = "";
	}
}
