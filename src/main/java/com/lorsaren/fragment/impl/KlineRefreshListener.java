package com.lorsaren.fragment.impl;

import com.zenretor.djs.app.view.RefreshCallback;

/**
 * A pull on the K-line page reloads the chart on the main thread.
 */
final class KlineRefreshListener implements RefreshCallback {
	private final KLineFragment fragment;

	KlineRefreshListener(KLineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void performRefresh() {
		KLineFragment.getHandler().post(fragment);
	}

	@Override
	public boolean canRefresh() {
		return !fragment.chartScrolling;
	}
}
