package com.zenretor.djs.app.view;

/**
 * performRefresh is called from RefreshHeaderTask.doInBackground, so it runs off the UI thread.
 */
public interface RefreshCallback {
	/** 执行刷新 */
	void performRefresh();
	/**
	 * 是否可以刷新
	 * @return
	 */
	boolean canRefresh();
}
