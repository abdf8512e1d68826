/*
 * Singleton holding the chosen trade server and the trade numbers. getCurrentAccount builds an
 * account from the quote login session and, as a side effect, picks the server. canTrade depends
 * on that call, while prepareTrade and disconnect switch the shared login flags. News requests are
 * only logged.
 */
package com.garsanex.kline;

import android.app.Activity;

import com.common.AppState;
import com.common.DialogUtil;
import com.common.ServerComparator;
import com.trading.session.TradeAccount;
import com.zenretor.api.util.AppConfig;
import com.zenretor.djs.log.Logger2;
import com.zenretor.djs.quote.model.TradeServerInfo;
import com.zenretor.djs.quote.model.UserSession;

/**
 * 交易连接设置: 当前账户、交易服务器 ("TD") 与交易编号.
 */
public final class ConnectionManager {

	private static final ConnectionManager instance = new ConnectionManager();

	/** 交易服务器, null 表示未配置. */
	public TradeServerInfo tradeServer;
	public String[] tradeNos = new String[0];

	public static ConnectionManager getInstance() {
		return instance;
	}

	/** 行情登录后的账户; 未登录时为 null. 同时选定排序后的第一台交易服务器. */
	public TradeAccount getCurrentAccount() {
		if (!UserSession.loaded || UserSession.accountNo == null) {
			return null;
		}
		// Reset before each scan, so an empty server list leaves it null.
		tradeServer = null;
		for (Object o : UserSession.tradeServers) {
			TradeServerInfo s = (TradeServerInfo) o;
			// Keeps the server that sorts first by code, the one ServerComparator calls the
			// default.
			if (tradeServer == null || new ServerComparator().compare(s, tradeServer) < 0) {
				tradeServer = s;
			}
		}
		return new TradeAccount(UserSession.accountNo, UserSession.accountName);
	}

	public boolean canTrade(Activity activity) {
		// getCurrentAccount runs first, so tradeServer is refreshed before it is checked.
		if (getCurrentAccount() == null || tradeServer == null) {
			DialogUtil.showMessage(activity, "未配置交易服务器！");
			return false;
		}
		return true;
	}

	public void prepareTrade() {
		AppState.loginState = 1;
	}

	/** 断开交易连接: 需重新登录交易. */
	public void disconnect() {
		AppState.loginState = 0;
		// Clears both the app state flag and the config flag, so a new trade login is needed.
		AppConfig.tradeLoggedIn = false;
	}

	/** 资讯请求: 协议中没有资讯功能号, 只记录请求. */
	public void sendRequest(int code) {
		Logger2.warn("ConnectionManager", "no news function in the protocol, request " + code);
	}

	public void requestNews(int type, int start, int count, int replyId) {
		Logger2.warn("ConnectionManager", "no news function in the protocol, type " + type + " reply " + replyId);
	}
}
