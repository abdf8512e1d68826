package com.zenretor.djs.app.view.dslv;

/**
 * Told that the row at position from was dragged to position to.
 */
public interface ItemDropListener {
	void onDrop(int from, int to);
}
