package com.lorsaren.fragment.impl;

import android.os.Message;
import android.widget.RadioGroup;

import com.garsanex.kline.config.ConfigManager;
import com.lorsaren.dianzheng.R;

/**
 * Day, week and month buttons: sets the cycle (10, 11, 20) and tells the page through the handler.
 * Changes made from code (ignoreCheck) are skipped.
 */
final class KlineCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
	private final IndexCycleLayout layout;

	KlineCheckedChangeListener(IndexCycleLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (layout.ignoreCheck) {
			// clearCheck from onEvent reports -1 once; that ends the ignored change.
			if (checkedId == -1)
				IndexCycleLayout.clearIgnoreCheck(layout);
			return;
		}
		int code = checkedId == R.id.dayKline ? 10 : checkedId == R.id.weekKline ? 11
				: checkedId == R.id.monthKline ? 20 : 0;
		if (code == 0)
			return;
		ConfigManager.period = code;
		if (IndexCycleLayout.handler != null) {
			Message msg = Message.obtain();
			msg.what = code;
			IndexCycleLayout.handler.sendMessage(msg);
		}
	}
}
