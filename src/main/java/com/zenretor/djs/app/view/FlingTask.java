package com.zenretor.djs.app.view;

/**
 * Scrolls the header and rows of MarketListView step by step, slowing down until it stops or
 * reaches an edge.
 */
final class FlingTask implements Runnable {
	private final MarketListView view;
	private final boolean leftward;
	private int speed;

	FlingTask(MarketListView view, boolean leftward, int speed) {
		this.view = view;
		this.leftward = leftward;
		this.speed = speed;
	}

	@Override
	public void run() {
		int before = view.touchState.scrollOffset;
		view.scrollHeaderBy(leftward ? speed : -speed);
		speed = speed * 4 / 5;
		if (speed <= 0 || view.touchState.scrollOffset == before) {
			view.cancelFling();
		} else {
			view.getHandler().postDelayed(this, 16L);
		}
	}
}
