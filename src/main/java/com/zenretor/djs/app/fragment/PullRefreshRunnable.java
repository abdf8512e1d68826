package com.zenretor.djs.app.fragment;

/**
 * Calls refreshHeader on the list view whenever it runs.
 */
final class PullRefreshRunnable implements Runnable {
    final RTPullListView listView;

    PullRefreshRunnable(RTPullListView listView) {
        this.listView = listView;
    }

    @Override
    public final void run() {
        this.listView.refreshHeader();
    }
}
