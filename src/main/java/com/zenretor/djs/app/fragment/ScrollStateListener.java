/*
 * No-argument callback fired after NewHorizontalScrollView's scrollState field is set.
 */
package com.zenretor.djs.app.fragment;

public interface ScrollStateListener {
	void onScrollStateChanged();
}
