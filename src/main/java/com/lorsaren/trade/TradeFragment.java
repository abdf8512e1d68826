/*
 * Runs the trade tab pager. Tab titles come from trade_title_names, read in onAttach, and
 * createPage builds each tab's page lazily, caching it by title in pages. A message code that
 * needs a popup, dialog or refresh is handled here first, then every code goes to the current
 * page's onEvent. Refreshes are debounced through one static RefreshRunnable posted 100 ms ahead.
 * On resume the fragment dispatches 6508 through the same path, and on stop 6507.
 */
package com.lorsaren.trade;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.common.AppState;
import com.common.DialogUtil;
import com.zenretor.djs.app.activity.BaseActivity;
import com.zenretor.djs.app.activity.trade.QueryDealPage;
import com.zenretor.djs.app.activity.trade.QueryEntrustPage;
import com.zenretor.djs.app.activity.trade.TradeHallPage;
import com.zenretor.djs.app.activity.trade.TradePositionPage;
import com.lorsaren.fragment.ViewPagerBarFragment;
import com.zenretor.djs.core.request.TradeRequest;
import com.zenretor.djs.packet.base.ApiPacket;
import com.lorsaren.AbstractActivity;
import com.lorsaren.dianzheng.R;
import com.lorsaren.fragment.AbstractInnerPage;
import com.lorsaren.taxis.TabContainer;
import com.zenretor.api.util.AppConfig;
import com.zenretor.djs.log.Logger2;

import java.util.HashMap;
import java.util.Map;

public class TradeFragment extends ViewPagerBarFragment implements
		TabContainer {

	private final Map pages = new HashMap();
	private static final RefreshRunnable refreshTask = new RefreshRunnable();
	private String[] titleNames = null;
	private String selectedTitle = null;
	private int initialTab = 0;
	private TradePopup popup;

	/**
	 * Returns -1 when nothing matches, when title is null, or when titleNames is not loaded yet;
	 * that last case throws a NullPointerException, which the catch absorbs.
	 */
	private int indexOfTitle(final String title) {
		try {
			final int length = this.titleNames.length;
			for (int i = 0; i < length; i++) {
				if (this.titleNames[i].equals(title)) {
					return i;
				}
			}
			return -1;
		} catch (Exception e) {
			return -1;
		}
	}

	private void hidePopup() {
		if (this.popup != null) {
			this.popup.dismiss();
		}
	}

	private void refreshPage() {
		Log.e("trade", "==页面刷新==");
		try {
			// Removing the pending run before reposting collapses bursts: three calls within 100
			// ms give one refresh, for the page current at the last call. Any failure, such as
			// having no current page yet, is swallowed.
			final Handler handler = this.getHandler();
			handler.removeCallbacks(TradeFragment.refreshTask);
			TradeFragment.refreshTask
					.setPage((AbstractInnerPage) this.pages
							.get(this.titleNames[this.getCurrentIndex()]));
			handler.postDelayed(TradeFragment.refreshTask, 100L);
		} catch (Exception ex) {
		}
	}

	@Override
	public final int getPageType() {
		return 28930;
	}

	@Override
	public final int findTabIndex(final String[] titles) {
		// The titles argument is ignored. The index comes from selectedTitle matched against
		// titleNames, and is -1 when there is no match.
		this.updateTabs();
		return indexOfTitle(this.selectedTitle);
	}

	@Override
	public final View createPage(final String title, final int index) {
		AppState.inForeground = true;
		AppState.visible = true;

		AbstractInnerPage page = (AbstractInnerPage) this.pages.get(title);
		if (page == null) {
			BaseActivity activity = (BaseActivity) this.getActivity();
			// Indexes 0 to 3 get the hall, entrust query, deal query and position pages, each with
			// its own TradeRequest. The static reset() of each query page runs after it is built.
			// Any other index gets a QueryPage.
			switch (index) {
			case 0:
				TradeHallPage tradeHallPage = new TradeHallPage(activity);
				tradeHallPage.setCallback(new TradeRequest(activity));
				page = tradeHallPage;
				break;
			case 1:
				QueryEntrustPage queryEntrustPage = new QueryEntrustPage(
						activity, new TradeRequest(activity));
				QueryEntrustPage.reset();
				page = queryEntrustPage;
				break;
			case 2:
				QueryDealPage queryDealPage = new QueryDealPage(activity, new TradeRequest(activity));
				QueryDealPage.reset();
				page = queryDealPage;
				break;
			case 3:
				TradePositionPage tradePositionPage = new TradePositionPage(
						activity, new TradeRequest(activity));
				TradePositionPage.reset();
				page = tradePositionPage;
				break;
			default:
				page = new QueryPage(this.getActivity());
			}

			// Cached under its title, so later calls for that title return this page whatever the index.
			this.pages.put(title, page);
			this.updateTabs();
			// The first refresh (onResume) runs before the pager builds its pages: refresh the current one once built.
			if (index == this.getCurrentIndex()) {
				this.refreshPage();
			}
		}
		return page;
	}

	@Override
	protected final String[] getTitleNames() {
		return this.titleNames;
	}

	@Override
	public final void onPageChanged(final int n) {
		this.refreshPage();
	}

	@Override
	public final void dispatchMessage(final int what, final Object object) {
		// 交易会话已结束 (错误号 -2) 的应答: 登录过期.
		if (object instanceof ApiPacket && "-2".equals(((ApiPacket) object).errorNo)) {
			this.dispatchMessage(34825, null);
			return;
		}
		switch (what) {
		case 34304:
			// The popup is built once, around the page that is current at the first 34304, and
			// later shows reuse it.
			if (popup == null) {
				popup = new TradePopup(this
						.getActivity(), (View) this.pages
						.get(this.titleNames[this.getCurrentIndex()]));
			}
			popup.show();
			break;
		case 34825:
			final String string = this.getResources()
					.getText(R.string.hint_trade_login_expired).toString();
			DialogUtil.showConfirm(this.getActivity(), string,
					new LoginExpiredListener(this));
			break;
		case 34823:
		case 34854:
			this.hidePopup();
			this.refreshPage();
			break;
		case 34848:
			// The reconnect dialog appears only while AppConfig.connected is false and the host
			// activity has not already handled this code.
			if (!AppConfig.connected
					&& !((AbstractActivity) this.getActivity())
							.isHandled(what)) {
				this.hidePopup();
				DialogUtil.showReconnect(this.getActivity());
			}
			break;
		case 34866:
			this.hidePopup();
			final String text = (String) object;
			DialogUtil.showMessage(this.getActivity(), text);
			break;
		}

		// Every code, handled above or not, reaches the current page. A page not built yet is
		// skipped, and an exception from the page is logged instead of rethrown.
		try {
			if (this.titleNames != null) {
				final AbstractInnerPage inner = (AbstractInnerPage) this.pages
						.get(this.titleNames[this.getCurrentIndex()]);
				if (inner != null) {
					inner.onEvent(what, object);
				}
			}
		} catch (Exception e) {
			Logger2.log("TradeFragment", "数据传递异常。", e);
		}
	}

	public final void setSelectedTitle(final String selectedTitle) {
		this.selectedTitle = selectedTitle;
	}

	@Override
	public final void setSwipeEnabled(final boolean enabled) {
		this.setSwipeLocked(!enabled);
	}

	public final void setInitialTab(final int n) {
		this.initialTab = n;
	}

	@Override
	public final boolean isAtTop() {
		// Returns the current page's refresh() result; TradeActivity's refresh button triggers it.
		return ((AbstractInnerPage) this.pages
				.get(this.titleNames[this.getCurrentIndex()])).refresh();
	}

	@Override
	public void onAttach(Activity activity) {
		Logger2.log("TradeFragment", "onAttach()");
		super.onAttach(activity);
		titleNames = activity.getResources().getStringArray(
				R.array.trade_title_names);
	}

	@Override
	public void onActivityCreated(final android.os.Bundle bundle) {
		super.onActivityCreated(bundle);
		// Opens on the tab named by setSelectedTitle (findTabIndex), e.g. 条件单 from the condition order.
		this.resetPager();
	}

	@Override
	public void onHiddenChanged(final boolean b) {
		super.onHiddenChanged(b);
		Logger2.log("TradeFragment", "onHiddenChanged(" + b + ")");
		// Showing the fragment sets both AppState flags and refreshes; hiding it clears only
		// inForeground.
		if (!b) {
			AppState.inForeground = true;
			AppState.visible = true;
			this.refreshPage();
		} else {
			AppState.inForeground = false;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger2.log("TradeFragment", "onResume()");
		this.dispatchMessage(6508, null);
		this.refreshPage();
	}

	@Override
	public void onStop() {
		super.onStop();
		Logger2.log("TradeFragment", "onStop()");
		this.dispatchMessage(6507, null);
	}
}
