/*
 * Fragment that inflates a layout holding a ViewPagerBar and sets the bar up once the activity
 * exists. onAttach keeps the activity as the click listener if it implements one.
 * onActivityCreated runs initBar, which finds the bar and passes it the fragment, listener,
 * titles, screen width and handler. Titles, pages and the selected index come from chains of
 * overridable hooks, each delegating to the next, so a subclass may override any link. The
 * protected helpers forward to viewPagerBar and need initBar to have run.
 */
package com.lorsaren.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsaren.dianzheng.R;

/**
 * 带ViewPagerBar的Fragment.
 */
public abstract class ViewPagerBarFragment extends com.zenretor.djs.app.fragment.BaseFragment {

    /**
     * 页面Bar.
     */
    protected com.zenretor.djs.app.fragment.ViewPagerBar viewPagerBar = null;

    /**
     * 事件Listener.
     */
    private View.OnClickListener clickListener = null;

    /**
     * 取得标题信息.
     *
     * @return 标题
     */
    protected String[] getTitles() {
        // Returns null by default; subclasses override it (or getPageTitles / getTitleNames) to
        // supply the bar's titles.
        return getPageTitles();
    }

    protected String[] getPageTitles() {
        return getTitleNames();
    }

    protected String[] getTitleNames() {
        // End of the getTitles, getPageTitles, getTitleNames chain.
        return null;
    }

    public final String[] getBarTitles() {
        return getTitles();
    }

    /** Page factory; subclasses override this or createPage. */
    public View createPageView(final String title, final int index) {
        return createPage(title, index);
    }

    public View createPage(final String title, final int index) {
        return null;
    }

    /** Titles changed: drop stale pages and return the index to select. */
    public int refreshPages(final String[] titles) {
        return updateKeys(titles);
    }

    public int updateKeys(final String[] titles) {
        return findTabIndex(titles);
    }

    public int findTabIndex(final String[] titles) {
        // The default index is 0, whatever the titles.
        return 0;
    }

    public void onPageSelected(final int index) {
        // Forwards to onPageChanged, which does nothing unless overridden.
        onPageChanged(index);
    }

    public void onPageChanged(final int index) {
    }

    public final int getCurrentIndex() {
        return getCurrentPage();
    }

    protected final void refreshTitles() {
        viewPagerBar.setTitles(getTitles());
    }

    protected final void resetPager() {
        String[] titles = getTitles();
        // Titles are read once, and the same array goes both to refreshPages, which returns the
        // index, and to the bar's reset.
        viewPagerBar.reset(titles, refreshPages(titles));
    }

    protected final void notifyPagesChanged() {
        viewPagerBar.notifyPagesChanged();
    }

    protected final void updateTabs() {
        viewPagerBar.selectTab(getCurrentPage(), false);
    }

    protected final void setSwipeLocked(final boolean locked) {
        ((com.zenretor.djs.app.fragment.ExpandViewPager) viewPagerBar.getViewPager()).setTouchEnabled(!locked);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initBar();
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                   final Bundle savedInstanceState) {
        // Final, so every subclass uses this layout; it must contain viewpager_bar_id for initBar
        // to find the bar.
        return inflater.inflate(R.layout.fragment_viewpager_bar, container, false);
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // An activity that is not an OnClickListener throws ClassCastException here; it is caught,
        // leaving clickListener null.
        try {
            clickListener = (View.OnClickListener) activity;
        } catch (Exception e) {
            // Do nothing.
        }
    }
    
    /**
     * 取得当前Page索引.
     *
     * @return 当前Page索引
     */
    public final int getCurrentPage() {
        return viewPagerBar.getViewPager().getCurrentItem();
    }
    
    /**
     * 显示viewPagerBar.
     */
    public final void showBar() {
        viewPagerBar.setBarVisible(true);
    }

    /**
     * 初始化.
     */
    protected final void initBar() {
        // getView holds the inflated layout here because onCreateView runs before
        // onActivityCreated.
        viewPagerBar = (com.zenretor.djs.app.fragment.ViewPagerBar) getView().findViewById(R.id.viewpager_bar_id);
        FragmentActivity activity = getActivity();
        //设置viewPagerBar.
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Fills outMetrics; its widthPixels becomes the width argument to the bar's init.
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        viewPagerBar.setFragment(this, clickListener);
        viewPagerBar.init(getTitles(), outMetrics.widthPixels);
        viewPagerBar.setHandler(handler);
    }
}
