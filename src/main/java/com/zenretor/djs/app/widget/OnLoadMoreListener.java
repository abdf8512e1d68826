package com.zenretor.djs.app.widget;

/**
 * 加载更多接口
 */
public interface OnLoadMoreListener {
	/**
	 * Called when the list comes to rest with its last row showing.
	 */
	public void onLoadMore();
}
