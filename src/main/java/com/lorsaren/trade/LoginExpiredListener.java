/*
 * Dialog button handler for an expired trade login: it hands tip code 34849 to the host activity,
 * which must be an AbstractActivity or the cast fails.
 */
package com.lorsaren.trade;

import android.content.DialogInterface;

import com.lorsaren.AbstractActivity;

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
		// TradeActivity 对 34849 注销会话、打开登录并关闭本页; 主界面注销会话并在交易页显示交易登录.
		((AbstractActivity) fragment.getActivity()).showTip(34849);
	}
}
