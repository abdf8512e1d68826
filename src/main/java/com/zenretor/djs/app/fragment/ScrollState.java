/*
 * Scroll states of NewHorizontalScrollView; ScrollFlingRunnable sets IDLE and FLING.
 */
package com.zenretor.djs.app.fragment;

public enum ScrollState {
	/**
	 * 滚动闲置
	 */
	IDLE,
	/**
	 * 因触摸而产生的滚动状态
	 */
	TOUCH_SCROLL,

	/**
	 * 由于Fling而产生的滚动状态
	 */
	FLING,

}
