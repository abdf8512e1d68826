/*
 * Passes every header state to the pull controller. When state 2 arrives after a different state,
 * it schedules startRefresh on the bound view one second later.
 */
package com.lorsaren.fragment.impl;

import com.lorsaren.market.pr.PullRefreshController;
import com.zenretor.djs.app.view.HeaderStateListener;
import com.zenretor.djs.app.view.RefreshableView2;

/**
 * Shows the pull state in the header and hides the header a second after the reload started.
 */
final class KlineRefreshFinishListener implements HeaderStateListener {
	private final KLineFragment fragment;
	private final PullRefreshController controller;
	private RefreshableView2 refreshView;
	private int lastState = -1;

	KlineRefreshFinishListener(KLineFragment fragment, PullRefreshController controller) {
		this.fragment = fragment;
		this.controller = controller;
	}

	@Override
	public void onStateChanged(int state) {
		controller.onHeaderState(state);
		// lastState keeps repeated reports of state 2 from queueing more than one delayed start.
		// Nothing is scheduled before onRefreshViewBound.
		if (state == 2 && lastState != 2 && refreshView != null) {
			refreshView.postDelayed(new Runnable() {
				@Override
				public void run() {
					refreshView.startRefresh();
				}
			}, 1000);
		}
		lastState = state;
	}

	@Override
	public void onRefreshViewBound(RefreshableView2 refreshView) {
		this.refreshView = refreshView;
	}
}
