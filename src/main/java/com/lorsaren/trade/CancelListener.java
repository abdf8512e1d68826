/*
 * Cancel button handler of the trade login screen; like the back button, it calls
 * TradeLoginActivity.exitLogin.
 */
package com.lorsaren.trade;

import android.view.View;

final class CancelListener implements View.OnClickListener {
	final TradeLoginActivity activity;

	CancelListener(TradeLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.exitLogin();
	}
}
