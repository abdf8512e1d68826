package com.lorsaren.trade;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.lorsaren.AbstractActivity;
import com.service.session.SessionManager;

/**
 * 交易登录过期: 结束交易会话并重新打开交易登录.
 */
final class LoginExpiredListener implements DialogInterface.OnClickListener {
	final TradeFragment fragment;

	LoginExpiredListener(TradeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Activity host = fragment.getActivity();
		if (host instanceof AbstractActivity) {
			// TradeActivity 对 34849 注销会话、打开登录并关闭本页.
			((AbstractActivity) host).showTip(34849);
		} else {
			SessionManager.getInstance().logout();
			SessionManager.getInstance().clear();
			host.startActivity(new Intent(host, TradeLoginActivity.class));
		}
	}
}
