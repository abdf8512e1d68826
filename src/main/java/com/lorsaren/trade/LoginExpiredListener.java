package com.lorsaren.trade;

import android.app.Activity;
import android.content.DialogInterface;

import com.zenretor.djs.app.view.QuoteMenuListener;
import com.service.session.SessionManager;

/**
 * 交易登录过期: 结束交易会话并重新打开交易登录 (主界面的交易页换为交易登录).
 */
final class LoginExpiredListener implements DialogInterface.OnClickListener {
	final TradeFragment fragment;

	LoginExpiredListener(TradeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Activity host = fragment.getActivity();
		if (host instanceof TradeActivity) {
			// TradeActivity 对 34849 注销会话、打开登录并关闭本页.
			((TradeActivity) host).showTip(34849);
		} else {
			SessionManager.getInstance().logout();
			SessionManager.getInstance().clear();
			// 主界面的交易页: 与未登录交易时一样显示交易登录.
			((QuoteMenuListener) host).showTrade();
		}
	}
}
