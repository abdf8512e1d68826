package com.zenretor.djs.app.view;

/**
 * Told by MarketListView which rows are visible while the list scrolls and when it comes to rest.
 */
public interface ScrollCallback {
	default void onScrolling(int first, int last) {
	}

	default void onScrollFinished(int first, int last) {
	}
}
