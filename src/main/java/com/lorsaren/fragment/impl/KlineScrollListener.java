/*
 * Each time the chart reports scrolling, the flag is copied into the fragment's chartScrolling
 * field, which the pull-to-refresh check reads.
 */
package com.lorsaren.fragment.impl;

import com.lorsaren.view.KlineView;
import com.zenretor.djs.app.view.RefreshableView2;

/**
 * Holds pull-to-refresh back while the chart is dragged.
 */
final class KlineScrollListener implements KlineView.ScrollListener {
	private final KLineFragment fragment;
	private final RefreshableView2 refreshView;

	KlineScrollListener(KLineFragment fragment, RefreshableView2 refreshView) {
		this.fragment = fragment;
		this.refreshView = refreshView;
	}

	@Override
	public void onScroll(boolean scrolling) {
		fragment.chartScrolling = scrolling;
	}
}
