package com.zenretor.djs.app.view;

/**
 * Fires MarketListView's long press at the point where the finger went down.
 */
final class LongPressTask implements Runnable {
	private final MarketListView view;
	private float x;
	private float y;

	LongPressTask(MarketListView view) {
		this.view = view;
	}

	final void setDownPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public void run() {
		MarketListView.performLongPress(view, (int) x, (int) y);
	}
}
