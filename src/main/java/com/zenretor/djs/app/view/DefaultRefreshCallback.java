/*
 * Fallback pull checker that always allows refresh. When refreshing, it sleeps three seconds on
 * the calling thread before telling the refresh view to startRefresh.
 */
package com.zenretor.djs.app.view;

import java.util.concurrent.TimeUnit;

final class DefaultRefreshCallback implements RefreshCallback {
	final RefreshHeaderController controller;
	
	DefaultRefreshCallback(RefreshHeaderController controller) {
		this.controller = controller;
	}

	@Override
	public void performRefresh() {
		try {
			TimeUnit.SECONDS.sleep(3);
		} catch (InterruptedException e) {
		}
		this.controller.refreshView.startRefresh();
	}

	@Override
	public boolean canRefresh() {
		return true;
	}
}
