/*
 * Posted after TradeActivity opens: unless the activity is already finishing, it sends a click on
 * the refresh view so the current tab loads.
 */
package com.lorsaren.trade;

import com.lorsaren.dianzheng.R;

/**
 * 打开交易界面后首次刷新当前选项卡 (同点击刷新按钮).
 */
final class DelayedInitTask implements Runnable {
	final TradeActivity activity;

	DelayedInitTask(TradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!activity.isFinishing()) {
			activity.onClick(activity.findViewById(R.id.refresh_id));
		}
	}
}
