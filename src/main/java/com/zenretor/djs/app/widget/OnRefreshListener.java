/*
 * Called by the pull list when a released pull starts a refresh.
 */
package com.zenretor.djs.app.widget;

/**
 * 刷新数据接口
 * 
 */
public interface OnRefreshListener {
	public void onRefresh();
}
