/*
 * Login button handler: it reads the trimmed account and the password from TradeLoginFragment and
 * shows a prompt in tipText when either is empty. Otherwise it clears the tip and passes both to
 * tradeHelper.sendLogin.
 */
package com.lorsaren.trade;

import android.view.View;

import common.util.ActivityTracker;

/**
 * 登录按钮: 检查账号密码后发送交易登录 (401).
 */
final class LoginClickListener implements View.OnClickListener {
	final TradeLoginFragment fragment;

	LoginClickListener(TradeLoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		ActivityTracker.track(fragment.getActivity());
		String account = fragment.accountEdit.getText().toString().trim();
		// The password is not trimmed, so surrounding spaces are part of it.
		String password = fragment.passwordEdit.getText().toString();
		if (account.length() == 0 || password.length() == 0) {
			fragment.tipText.setText("请输入交易账号和密码");
			return;
		}
		fragment.tipText.setText("");
		fragment.tradeHelper.sendLogin(account, password);
	}
}
