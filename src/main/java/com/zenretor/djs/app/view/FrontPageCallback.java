/*
 * Callbacks marking the start and end of scrolling and loading.
 */
package com.zenretor.djs.app.view;

/**
 * 主页面回调
 */
public interface FrontPageCallback {
	void onScrollStart();
	void onScrollEnd();
	void onLoadStart();
	void onLoadEnd();
}
