package com.garsanex.kline;

import java.util.TimerTask;

/**
 * Ends the refresh window of a viewport.
 */
final class RefreshTask extends TimerTask {
	private final KlineViewport viewport;

	RefreshTask(KlineViewport viewport) {
		this.viewport = viewport;
	}

	@Override
	public void run() {
		viewport.refreshing = false;
	}
}
