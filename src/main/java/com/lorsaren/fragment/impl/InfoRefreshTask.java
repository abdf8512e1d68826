/*
 * Reloads the page view the information fragment currently shows, and does nothing when none is
 * returned.
 */
package com.lorsaren.fragment.impl;

/**
 * Reloads the current news page.
 */
final class InfoRefreshTask implements Runnable {
	final InformationFragment fragment;

	InfoRefreshTask(InformationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		InfoPagerView view = fragment.getCurrentPageView();
		if (view != null) {
			view.reload();
		}
	}
}
