package com.zenretor.djs.app.view;

/**
 * Told by MarketListView when the user changes the sort state of a header cell. slot 0 is the fixed
 * first cell, slot i the i-th scrolling cell; sortType 2 is down, 3 up.
 */
public interface SortCallback {
	default void onSortChanged(int slot, int sortType) {
	}
}
