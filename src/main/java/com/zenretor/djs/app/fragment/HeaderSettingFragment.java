/*
 * Header settings pager: page titles come from the header_setting_name array, and each page is a
 * HeaderSettingView whose mode is taken from viewTypes by page index, cached by title so that a
 * page is built once.
 */
package com.zenretor.djs.app.fragment;

import android.view.View;

import com.zenretor.djs.app.view.HeaderSettingView;
import com.lorsaren.dianzheng.R;
import com.lorsaren.fragment.ViewPagerBarFragment;

import java.util.HashMap;

/**
 * <p>
 * 头部设置
 * </p>
 * 
 */
public class HeaderSettingFragment extends ViewPagerBarFragment {

	/**
	 * Mode per page index, so index 0 gets mode 1 and index 3 gets mode 5.
	 */
	private static final int viewTypes[] = { 1, 3, 4, 5 };

	private HashMap viewCache = new HashMap();

	/**
	 * <p>
	 * 构造函数
	 * </p>
	 */
	public HeaderSettingFragment() {
		super();
	}

	@Override
	public final int getPageType() {
		return 0;
	}

	/**
	 * <p>
	 * 更新
	 * </p>
	 * 
	 * @param titles
	 *            头
	 * @return
	 */
	@Override
	public final int refreshPages(String[] titles) {
		// The titles argument is unused; the pages are reloaded and 0 is returned.
		notifyPagesChanged();
		return 0;
	}

	@Override
	public final View createPageView(String title, int index) {
		HeaderSettingView view = (HeaderSettingView) viewCache.get(title);
		if (view == null) {
			view = new HeaderSettingView(getActivity());
			view.setMode(viewTypes[index]);
			viewCache.put(title, view);
		}
		return view;
	}

	@Override
	protected final String[] getPageTitles() {
		return getResources().getStringArray(R.array.header_setting_name);
	}
}
