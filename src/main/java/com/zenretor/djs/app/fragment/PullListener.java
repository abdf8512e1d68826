/*
 * Listener pair on RTPullListView; PullTimerTask calls onRefreshStart when a refresh begins.
 */
package com.zenretor.djs.app.fragment;

public interface PullListener
{
	public abstract void onRefreshStart();
	
	public abstract void onRefreshEnd();
}
