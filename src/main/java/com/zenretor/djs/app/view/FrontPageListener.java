/*
 * During a pull refresh the list's auto refresh is off and the page manager refreshes; afterwards
 * auto refresh is turned back on and the manager resumes.
 */
package com.zenretor.djs.app.view;

import com.zenretor.djs.app.fragment.PullListener;

final class FrontPageListener implements PullListener {
	final TaxisFrontPageView frontPage;
	
	FrontPageListener(TaxisFrontPageView view) {
		this.frontPage = view;
	}

	@Override
	public void onRefreshStart() {
		//锁定自动刷新
		this.frontPage.listView.setAutoRefresh(false);
		this.frontPage.pageManager.refresh();
	}

	@Override
	public void onRefreshEnd() {
		//启动自动刷新
		this.frontPage.listView.setAutoRefresh(true);
		this.frontPage.pageManager.resume();
	}
}
