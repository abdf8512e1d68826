/*
 * Runnable that asks the view's page manager to refresh when run.
 */
package com.zenretor.djs.app.view;

final class FrontPageRefresher implements Runnable {
	final MyselfTaxisFrontPageView view;
	
	FrontPageRefresher(MyselfTaxisFrontPageView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.pageManager.refresh();
	}
}
