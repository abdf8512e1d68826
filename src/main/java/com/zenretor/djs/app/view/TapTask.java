package com.zenretor.djs.app.view;

/**
 * Pending tap of MarketListView; never scheduled, so it does nothing.
 */
final class TapTask implements Runnable {
	@Override
	public void run() {
	}
}
