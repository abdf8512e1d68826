/*
 * Runnable that scrolls the bar to tab index when run, so the scroll can be deferred by posting.
 */
package com.zenretor.djs.app.fragment;

final class TabSelectRunnable implements Runnable {
    final ViewPagerBar bar;

    private final int index;

    TabSelectRunnable(ViewPagerBar viewPagerBar, int index) {
        bar = viewPagerBar;
        this.index = index;
    }

    @Override
    public void run() {
        bar.scrollToTab(index);
    }
}
