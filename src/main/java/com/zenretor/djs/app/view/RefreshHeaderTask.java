/*
 * Slides the header up to a top margin of 0 in steps of 20, then runs the pull checker's refresh
 * on the background thread.
 */
package com.zenretor.djs.app.view;

import android.os.AsyncTask;

final class RefreshHeaderTask extends AsyncTask<Void, Integer, Void> {

	final RefreshableView2 refreshView;

	RefreshHeaderTask(RefreshableView2 refreshView) {
		this.refreshView = refreshView;
	}

	@Override
	protected Void doInBackground(Void[] params) {
		int topMargin = 0;
		if (this.refreshView.headerParams != null)
			topMargin = this.refreshView.headerParams.topMargin;
		while (true) {
			topMargin = topMargin - 20;
			// Example: margin 55 publishes 35 and 15, then 0; a margin of 20 or less publishes
			// only 0.
			if (topMargin <= 0)
				break;
			publishProgress(topMargin);
			RefreshableView2.pauseBetweenSteps();
		}
		publishProgress(0);
		//执行刷新
		if (this.refreshView.pullChecker != null)
			this.refreshView.pullChecker.performRefresh();
		return null;
	}

	@Override
	protected void onProgressUpdate(Integer[] values) {
		// Every progress step sets state 2 and notifies, so listeners hear the refreshing state
		// once per step.
		this.refreshView.state = 2;
		this.refreshView.notifyState();
		if (this.refreshView.headerParams != null) {
			this.refreshView.headerParams.topMargin = values[0];
			this.refreshView.headerView.setLayoutParams(this.refreshView.headerParams);
		}
		this.refreshView.notifyPositionChanged();
	}
}
