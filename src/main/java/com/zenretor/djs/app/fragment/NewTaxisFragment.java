/*
 * Market pager: one tab per market name in MarketData.records, ordered by saved preferences or a
 * default list, plus a fixed last tab. Each tab gets a TaxisFrontPageView, or a
 * MyselfTaxisFrontPageView for the fixed tab, cached by title in pageViews. The selected page is
 * handed to the QuoteListPresenter through bindFrontPage. Message 1501 rebuilds the titles and the
 * pager, and swipes or reshowing call onCancel on the current page.
 */
package com.zenretor.djs.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.zenretor.djs.app.activity.BaseActivity;
import com.zenretor.djs.app.view.MyselfTaxisFrontPageView;
import com.zenretor.djs.app.view.TaxisFrontPageView;
import com.zenretor.djs.core.config.MarketPrefs;
import com.zenretor.djs.core.quote.QuoteListPresenter;
import com.zenretor.djs.quote.model.MarketData;
import com.zenretor.djs.quote.model.StockInfo;
import com.lorsaren.dianzheng.R;
import com.lorsaren.fragment.ViewPagerBarFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 
 * <p>
 * 市场
 * </p>
 * 
 */
public class NewTaxisFragment extends ViewPagerBarFragment {

	// 页视
	private HashMap pageViews = new HashMap();

	private QuoteListPresenter pageManager;

	private boolean pendingRefresh = false;

	/**
	 * Title of the last selected page; refreshPages maps it back to an index so the selection
	 * survives reordering.
	 */
	private String selectedTitle = "";

	private BaseActivity activity;

	/**
	 * <p>
	 * 构造函数
	 * </p>
	 * 
	 */
	public NewTaxisFragment() {
		super();
		pageManager = QuoteListPresenter.getInstance(activity);
	}

	/**
	 * <p>
	 * 构造函数
	 * </p>
	 * 
	 * @param act
	 */
	public NewTaxisFragment(BaseActivity act) {
		super();
		activity = act;
		pageManager = QuoteListPresenter.getInstance(activity);
	}

	/**
	 * <p>
	 * 标题所在页的索引
	 * </p>
	 * 
	 * @param title
	 *            页标题
	 * @return
	 */
	private int indexOfPage(String title) {
		// Linear search of the current titles; a null, empty or unknown title and any exception
		// all give 0.
		try {
			if (title == null || title.equals("")) {
				return 0;
			}
			String[] titles = this.getPageTitles();
			int size = titles.length;
			for (int i = 0; i < size; i++) {
				if (titles[i].equals(title)) {
					return i;
				}
			}
			return 0;
		} catch (Exception e) {

		}

		return 0;
	}

	/**
	 * <p>
	 * 合并
	 * </p>
	 * 
	 * @param titles
	 * @param order
	 * @return
	 */
	private static String[] reorderTitles(String[] titles, String[] order) {
		// Puts the titles named in order first, in order's sequence, then the remaining titles in
		// their old order, and writes that back into titles; only the matched part is returned.
		// Example: titles {A,B,C} with order {C,X,A} leaves titles {C,A,B} and returns {C,A}.
		ArrayList result = new ArrayList();
		ArrayList rest = new ArrayList();

		int storeLength = titles.length;
		for (int j = 0; j < storeLength; j++) {
			rest.add(titles[j]);
		}

		int count = order.length;
		for (int i = 0; i < count; i++) {
			for (String temp : titles) {
				if (temp.equals(order[i])) {
					result.add(order[i]);
					rest.remove(temp);
					break;
				}
			}
		}
		int listSize = result.size();

		String[] content = new String[listSize];
		for (int j = 0; j < listSize; j++) {
			content[j] = (String) result.get(j);
		}
		result.addAll(rest);

		for (int i = 0; i < result.size(); i++) {
			titles[i] = (String) result.get(i);
		}

		return content;
	}

	/**
	 * <p>
	 * 页视图
	 * </p>
	 * 
	 * @param index
	 *            字符
	 * @return
	 */
	private QuoteFrontPageView getPageView(int index) {
		// Returns the cached view for the title at index. The result is null when that page was
		// not created yet, or when the index is out of range, since the exception is swallowed.
		try {

			String title = this.getPageTitles()[index];
			Iterator items = pageViews.keySet().iterator();
			while (items.hasNext()) {
				Object next = items.next();
				if (title.equals(next)) {
					return (QuoteFrontPageView) pageViews.get(title);
				}
			}
			return null;
		} catch (Exception e) {

		}

		return null;
	}

	@Override
	public final int getPageType() {
		return getPageView(getCurrentIndex()).getPageType();
	}

	@Override
	public final int refreshPages(String[] newTitles) {
		try {

			int count = newTitles.length;
			Iterator items = this.pageViews.keySet().iterator();
			// Stale titles are collected first and removed afterwards, since removing from the map
			// while iterating its key set would throw ConcurrentModificationException.
			ArrayList del = new ArrayList();
			while (items.hasNext()) {
				String title = (String) items.next();
				boolean existed = false;
				for (int i = 0; i < count; i++) {
					if (title.equals(newTitles[i])) {
						existed = true;
						break;
					}
				}
				if (!existed) {
					del.add(title);
				}
			}
			int delCount = del.size();
			for (int j = 0; j < delCount; j++) {

				String selectTitle = (String) del.get(j);
				pageViews.remove(selectTitle);
			}

		} catch (Exception e) {

		}
		return indexOfPage(selectedTitle);
	}

	@Override
	public final View createPageView(String title, int position) {
		TaxisFrontPageView pageView;
		// Every call makes a fresh view and replaces the cached one; the fixed title gets the
		// MyselfTaxisFrontPageView variant.
		if (!title.equals("\u6211\u7684\u81ea\u9009")) {
			pageView = new TaxisFrontPageView(activity, title, pageManager);
		} else {
			pageView = new MyselfTaxisFrontPageView(activity, title, pageManager);
		}

		pageViews.put(title, pageView);
		// Only the first page is bound on creation; later pages are bound when onPageSelected
		// picks them.
		if (position == 0) {
			pageManager.bindFrontPage(pageView);
		}


		return pageView;
	}

	@Override
	public final void onPageSelected(int position) {
		super.onPageSelected(position);
		selectedTitle = this.getPageTitles()[position];
		// The fixed page is not bound to the presenter; its allowSwipeRight is called and the
		// result is dropped.
		if (selectedTitle.equals("\u6211\u7684\u81ea\u9009")) {
			getPageView(getCurrentIndex()).allowSwipeRight();
		} else {
			pageManager.bindFrontPage((TaxisFrontPageView) pageViews.get(selectedTitle));
		}
	}
	
	@Override
	public final void onMessage(int what, Object param) {
		// Only 1501 rebuilds the titles and the pager; for every message the current page is then
		// cancelled and refreshAll runs. Unlike the base class, this does not call
		// dispatchMessage.
		switch (what) {
		case 1501:
			refreshTitles();
			resetPager();
			getView().invalidate();
			break;
		}

		QuoteFrontPageView page = getPageView(getCurrentIndex());
		if (page != null) page.onCancel();
		QuoteFrontPageView.refreshAll();
	}
	
	@Override
	public final int getPageCount() {
		return 7;
	}

	@Override
	public final boolean allowSwipeLeft() {
		// Swipe checks double as a hook: the current page's onCancel runs before swiping is
		// allowed.
		getPageView(getCurrentIndex()).onCancel();
		return true;
	}

	@Override
	public final boolean allowSwipeRight() {
		getPageView(getCurrentIndex()).allowSwipeRight();
		return true;
	}

	//市场标题栏
	@Override
	protected final String[] getPageTitles() {
		// Titles come from MarketData.records. With no saved user markets the default resource
		// order is used, otherwise the user's. Unlisted markets are dropped, and the fixed title
		// is always last, so the page count is matches plus one.
		int count = MarketData.records.size();

		String[] titles = new String[count];
		//将股票交易所转换为字符串数组titles
		for (int i = 0; i < count; i++) {
			titles[i] = ((StockInfo) MarketData.records.get(i)).name;
		}
		// A new MarketPrefs is built on each call, so the titles follow whatever it reports at
		// rebuild time.
		MarketPrefs pref = new MarketPrefs(getActivity());

		String[] orders;//市场数据
		if (pref.allMarketCount == 0) {
			orders = reorderTitles(titles, getResources().getStringArray(R.array.defualt_stock));
		} else {
			//将市场添加到titles中
			orders = reorderTitles(titles, pref.userMarketNames);
		}

		String[] content = new String[orders.length + 1];
		for (int i = 0; i < orders.length; i++) {
			content[i] = orders[i];
		}
		content[orders.length] = "\u6211\u7684\u81ea\u9009";
		//返回包含股票交易所、自选商业的字符串数组
		return content;
	}

	/** 系统以无参构造函数重建时, activity 与 pageManager 取自所附的 activity. */
	@Override
	public void onAttach(Activity act) {
		super.onAttach(act);
		activity = (BaseActivity) act;
		pageManager = QuoteListPresenter.getInstance(activity);
	}

	/**
	 * <p>activity创建完成</p>
	 * @param savedInstanceState
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Builds the pager once the activity exists, then cancels the current page's action
		// through allowSwipeLeft.
		resetPager();
		allowSwipeLeft();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {

		// The current page is cancelled again when the fragment is shown after being hidden; super
		// is not called.
		if (!hidden) {
			allowSwipeLeft();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
