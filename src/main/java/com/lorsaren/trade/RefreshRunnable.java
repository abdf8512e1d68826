/*
 * Reusable runnable that refreshes whichever page setPage stored last; with no page set, running
 * it does nothing.
 */
package com.lorsaren.trade;

import com.lorsaren.fragment.AbstractInnerPage;

/**
 * 刷新指定的交易页面.
 */
final class RefreshRunnable implements Runnable {
	private AbstractInnerPage page;

	void setPage(AbstractInnerPage page) {
		this.page = page;
	}

	@Override
	public void run() {
		if (page != null) {
			page.refresh();
		}
	}
}
