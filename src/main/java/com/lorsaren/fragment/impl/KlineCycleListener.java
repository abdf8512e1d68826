package com.lorsaren.fragment.impl;

import com.garsanex.kline.config.ConfigManager;
import com.garsanex.kline.data.IndicatorState;

/**
 * A chosen cycle selects that period on the K-line page (1541 clears the day/week/month buttons
 * for cycles without one); a chosen index is drawn in the sub-chart.
 */
final class KlineCycleListener implements IndexCycleListener, IndexCycleListener.DialogListener {
	private final KLineFragment fragment;

	KlineCycleListener(KLineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public DialogListener getDialogListener() {
		return this;
	}

	@Override
	public void onCycleSelected(int code) {
		ConfigManager.period = code;
		fragment.onMessage(code, null);
		if (code != 10 && code != 11 && code != 20) {
			fragment.onMessage(1541, null);
		}
	}

	@Override
	public void onIndexSelected(int id) {
		IndicatorState.selected = id;
		fragment.onPageShow();
	}
}
