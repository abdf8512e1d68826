/*
 * Holds process-wide trading UI flags and prompt texts in static fields that callers read and
 * change directly, plus one shared instance carrying the session manager and the settlement sheet.
 */
package com.common;

import com.garsanex.kline.SettlementData;
import com.service.session.SessionManager;

/**
 * 交易界面的全局状态（静态）及当前会话、结算单。
 */
public final class AppState {

	private static final AppState instance = new AppState();

	public static boolean inForeground = false;
	public static boolean visible = false;
	// 交易登录状态: 0 未登录
	public static int loginState = 0;
	// 风险提示: 0 表示尚需提示 / 确认
	public static int riskTipFlag = 0;
	public static int riskConfirmFlag = 0;
	public static String riskTip = "交易有风险，入市需谨慎。请确认您已阅读并了解相关风险。";
	public static String loginTip = "您尚未登录交易，请先登录。";

	public final SessionManager session = SessionManager.getInstance();
	/**
	 * The settlement object is created once with the instance and is shared by every caller of
	 * getInstance.
	 */
	public final SettlementData settlement = new SettlementData();

	public static AppState getInstance() {
		return instance;
	}

	public static String getRiskTip() {
		return riskTip;
	}

	public static String getLoginTip() {
		return loginTip;
	}
}
