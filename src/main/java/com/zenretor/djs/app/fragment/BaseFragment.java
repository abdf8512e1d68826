/*
 * Base for pager pages: subclasses report a page type and override no-op hooks for messages, quote
 * and stock updates, swipe permission and refresh. onMessage routes to dispatchMessage, and
 * onResume posts a PageRefreshTask for pages that are not hidden.
 */
package com.zenretor.djs.app.fragment;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.zenretor.djs.quote.model.QuoteSnapshot;
import com.zenretor.djs.quote.model.StockInfo;

public abstract class BaseFragment extends Fragment {

	public static final BaseFragment DEFAULT = new EmptyFragment();

	/**
	 * <p>
	 * 特效渐显
	 * </p>
	 * 
	 * @param v
	 * 
	 */
	public static void fadeIn(View v) {
		if (v != null) {
			// The view starts half transparent and reaches full opacity after 500 ms; a null view
			// is ignored.
			AlphaAnimation anim = new AlphaAnimation(0.5f, 1.0f);
			anim.setDuration(500);
			v.startAnimation(anim);
		}
	}

	/**
	 * One Handler shared by all subclasses; it is created when the class loads, so it is bound to
	 * the looper of the thread that loads the class.
	 */
	protected static final Handler handler = new Handler();

	public static Handler getHandler() {
		return handler;
	}

	/**
	 * <p>
	 * 页消息
	 * </p>
	 * 
	 * @param what
	 *            消息编号
	 * @param param
	 *            参数
	 */
	public void onMessage(int what, Object param) {
		dispatchMessage(what, param);
	}

	public void dispatchMessage(int what, Object param) {
	}

	public void onQuoteUpdate(QuoteSnapshot snap) {

	}

	public void onStockUpdate(StockInfo stock) {

	}

	/**
	 * <p>
	 * 分页数
	 * </p>
	 * 
	 * @return
	 */
	public int getPageCount() {
		return 4;
	}

	public void onPageShow() {

	}

	public abstract int getPageType();

	/**
	 * <p>
	 * 允许向左翻页
	 * </p>
	 */
	public boolean allowSwipeLeft() {
		return true;
	}

	/**
	 * 允许向右翻页
	 * 
	 * @return
	 */
	public boolean allowSwipeRight() {
		return true;
	}

	/**
	 * <p>
	 * 是否需要更新
	 * </p>
	 */
	public boolean needsRefresh() {
		return false;
	}

	/**
	 * 激活事件
	 */
	@Override
	public void onResume() {
		super.onResume();

		if (!isHidden()) {
			// getView() is null before the view exists; the resulting exception is swallowed so
			// resume still completes.
			try {
				this.getView().post(new PageRefreshTask(this));
			} catch (Exception e) {

			}

		}
	}
}
