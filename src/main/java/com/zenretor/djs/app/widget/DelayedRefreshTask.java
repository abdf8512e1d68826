package com.zenretor.djs.app.widget;

/**
 * Closes the header of a refresh that got no answer within its delay.
 */
final class DelayedRefreshTask implements Runnable {
	final RTPullListView listView;

	DelayedRefreshTask(RTPullListView listView) {
		this.listView = listView;
	}

	@Override
	public final void run() {
		if (listView.isRefreshing()) {
			listView.refreshComplete();
		}
	}
}
