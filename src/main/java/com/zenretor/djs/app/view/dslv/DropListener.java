package com.zenretor.djs.app.view.dslv;

/**
 * Told that the row at position from was dragged to position to.
 */
public interface DropListener {
	void drop(int from, int to);
}
