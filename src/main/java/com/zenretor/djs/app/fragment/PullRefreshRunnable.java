/*
 * Runnable that calls refreshHeader() on the given RTPullListView, so a header refresh can be
 * deferred by posting it.
 */
package com.zenretor.djs.app.fragment;

import com.zenretor.djs.app.widget.RTPullListView;

public final class PullRefreshRunnable implements Runnable {
    final RTPullListView listView;

    public PullRefreshRunnable(RTPullListView listView) {
        this.listView = listView;
    }

    @Override
    public final void run() {
        this.listView.refreshHeader();
    }
}
