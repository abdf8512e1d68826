/*
 * Tab click handler for ViewPagerBar. Clicking a tab other than the pager's current page selects
 * it in the bar, moves the pager there and calls ActivityStack.refresh. Clicking the current tab
 * does nothing.
 */
package com.zenretor.djs.app.fragment;

import android.view.View;

import com.zenretor.api.util.ActivityStack;

final class TabClickListener implements View.OnClickListener {
    final ViewPagerBar bar;
    private final int    index;

    TabClickListener(ViewPagerBar viewPagerBar, int index) {
        bar = viewPagerBar;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (bar.viewPager.getCurrentItem() != index) {
            bar.selectTab(index, false);
            bar.viewPager.setCurrentItem(index);
            ActivityStack.refresh(bar.getContext());
        }
    }

}
