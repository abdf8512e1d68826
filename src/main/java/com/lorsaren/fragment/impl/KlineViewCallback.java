/*
 * Once the chart view reports it is ready, marks the fragment's chart ready through
 * KLineFragment's static setter.
 */
package com.lorsaren.fragment.impl;

import com.lorsaren.view.KlineView;

final class KlineViewCallback implements KlineView.Callback {
	private final KLineFragment fragment;

	KlineViewCallback(KLineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onChartReady() {
		KLineFragment.setChartReady(fragment);
	}
}
