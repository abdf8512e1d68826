/*
 * Timer task scheduled when a list fling starts; on the Timer thread it computes the visible end
 * index if a scroll callback is set.
 */
package com.zenretor.djs.app.widget;

import java.util.TimerTask;

final class IdleScrollTask extends TimerTask {
	final RTPullListView listView;

	IdleScrollTask(RTPullListView listView) {
		super();
		this.listView = listView;
	}

	public final void run() {
		if (listView.scrollCallback != null) {
			listView.getVisibleEndIndex();
		}
	}
}
