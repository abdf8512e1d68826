/*
 * Dialog button handler for a user who is not logged in; whichever button it is attached to, it
 * finishes TradeLoginActivity.
 */
package com.lorsaren.trade;

import android.content.DialogInterface;

/**
 * 未登录不能使用条件单: 确认后关闭登录页.
 */
final class ConditionDisableListener implements DialogInterface.OnClickListener {
	final TradeLoginActivity activity;

	ConditionDisableListener(TradeLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
