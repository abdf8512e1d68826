package com.lorsaren.view;

/**
 * Runs 200 ms after a tap that no second tap followed: shows the crosshair at the tap point.
 */
final class SingleClickTask implements Runnable {

	private final TrendView view;

	SingleClickTask(TrendView view) {
		this.view = view;
	}

	@Override
	public void run() {
		synchronized (TrendView.clickLock) {
			view.awaitingDoubleClick = false;
		}
		view.handleTouchAt(view.offsetX, view.offsetY);
	}
}
