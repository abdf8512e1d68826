/*
 * TimerTask that, when the list view has a pull listener, first calls prepareRefresh() on the list
 * and then the listener's onRefreshStart(). TimerTask runs on the Timer's own thread, not the UI
 * thread.
 */
package com.zenretor.djs.app.fragment;

import com.zenretor.djs.app.widget.RTPullListView;

import java.util.TimerTask;

public final class PullTimerTask extends TimerTask {
    final RTPullListView listView;

    public PullTimerTask(RTPullListView listView) {
        this.listView = listView;
    }

    @Override
    public final void run() {
        if (this.listView.pullListener != null) {
            PullListener listener = this.listView.pullListener;
            this.listView.prepareRefresh();
            listener.onRefreshStart();
        }
    }
}
