/*
 * Back button handler of the trade login screen; each click asks TradeLoginActivity to leave the
 * login.
 */
package com.lorsaren.trade;

import android.view.View;

final class BackListener implements View.OnClickListener {
	final TradeLoginActivity activity;

	BackListener(TradeLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.exitLogin();
	}
}
