/*
 * Slides the pull-refresh header up until it is hidden. The background loop lowers the top margin
 * by 20 per step and publishes each step for the UI thread to apply. onPostExecute then snaps to
 * the hidden margin, sets state 3 and notifies the listener.
 */
package com.zenretor.djs.app.view;

import android.os.AsyncTask;

import com.zenretor.djs.log.Logger2;

final class HideHeaderTask extends AsyncTask<Void, Integer, Integer> {
	final RefreshableView2 refreshView;
	
	HideHeaderTask(RefreshableView2 refreshView) {
		this.refreshView = refreshView;
	}

	private Integer hideHeaderInBackground() {
		try {
			int topMargin = this.refreshView.headerParams.topMargin;
			while (true) {
				topMargin = topMargin - 20;
				// Example: margin 50 with hidden margin -60 publishes 30, 10, -10, -30 and -50;
				// the next step, -70, returns -60, which is applied only in onPostExecute and
				// never published.
				if (topMargin <= this.refreshView.hiddenMargin)
					return this.refreshView.hiddenMargin;
				publishProgress(topMargin);
				RefreshableView2.pauseBetweenSteps();
			}
		} catch (Exception e) {
			Logger2.ERROR.logErrorDetail("View", "HideHeaderTask.doInBackground(): " + e.toString(), e);
			// On error the result is 0, so onPostExecute puts the header at margin 0 yet still
			// sets state 3.
			return 0;
		}
	}

	@Override
	protected Integer doInBackground(Void[] params) {
		return hideHeaderInBackground();
	}

	@Override
	protected void onPostExecute(Integer topMargin) {
		try {
			this.refreshView.headerParams.topMargin = topMargin;
			this.refreshView.headerView.setLayoutParams(this.refreshView.headerParams);
			//指定当前的状态
			this.refreshView.state = 3;
			this.refreshView.notifyPositionChanged();
			if (this.refreshView.refreshListener != null)
				this.refreshView.refreshListener
						.onStateChanged(3);
		} catch (Exception e) {
			Logger2.ERROR.logWarn("View", "HideHeaderTask.onPostExecute(): " + e.toString());
		}
	}

	@Override
	protected void onProgressUpdate(Integer[] values) {
		try {
			this.refreshView.headerParams.topMargin = values[0];
			this.refreshView.headerView.setLayoutParams(this.refreshView.headerParams);
			this.refreshView.notifyPositionChanged();
		} catch (Exception e) {
			Logger2.ERROR.logErrorDetail("View", "HideHeaderTask.onProgressUpdate(): " + e.toString(), e);
		}
	}
}
