/*
 * Adapts ScrollStateListener to the bar: each scroll-state change calls bar.handleScrollState().
 */
package com.zenretor.djs.app.fragment;

final class ViewPagerScrollListener implements ScrollStateListener {
	final ViewPagerBar bar;

	ViewPagerScrollListener(ViewPagerBar viewPagerBar) {
		bar = viewPagerBar;
	}

	@Override
	public void onScrollStateChanged() {
		bar.handleScrollState();
	}
}
