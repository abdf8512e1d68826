package com.zenretor.djs.app.view;

/**
 * The state values are the same as in PullHeaderLayout.setState: 0 pull, 1 release, 2 refreshing,
 * 3 done.
 */
public interface HeaderStateListener {
	/**
	 * 当下拉刷新中的状态改变
	 * @param state 当前的状态
	 */
	void onStateChanged(int state);
	/**
	 * 当绑定了下拉刷新组件时
	 * @param refreshView
	 */
	void onRefreshViewBound(RefreshableView2 refreshView);
}
