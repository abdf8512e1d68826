package com.zenretor.djs.app.view;

/**
 * Gesture and scroll state of MarketListView.
 */
final class TouchState {
	boolean moved;
	boolean flingTriggered;
	int moveCount;
	int headerOffset;
	int contentWidth;
	int scrollOffset;
	int scrollState;
	int lastPosition;
	float downX;
	float downY;
	float lastX;
}
