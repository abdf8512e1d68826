/*
 * K-line chart page. A KLineService holds the stock, quote and period, and a KlineView draws from
 * its viewport while a header holder shows the quote and an IndexCycleLayout offers period and
 * indicator choices. The service comes from the activity constructor or, for a system-created
 * fragment, from onAttach. It must exist before onCreate restores state and before any stock,
 * quote or period call. onMessage maps period events to period strings and re-requests data, and
 * also pages, resizes or clears the cycle bar; stock and quote survive recreation through the
 * saved-state bundle.
 */
package com.lorsaren.fragment.impl;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenretor.djs.app.activity.BaseActivity;
import com.zenretor.djs.core.quote.KLineService;
import com.zenretor.djs.quote.model.QuoteSnapshot;
import com.zenretor.djs.quote.model.StockInfo;
import com.lorsaren.dianzheng.R;
import com.lorsaren.market.pr.PullRefreshController;
import com.zenretor.djs.app.view.RefreshableView2;
import com.lorsaren.market.update.HeadHolderContainer;
import com.lorsaren.market.update.TrendKlineHolder;
import com.lorsaren.view.KlineView;

import com.zenretor.djs.log.Logger2;

/**
 * K线界面
 */
public class KLineFragment extends TechnicalLineFragment {

	/**
	 * 当前股票
	 */
	private StockInfo stock;

	/**
	 * K线视图
	 */
	KlineView klineView = null;

	boolean chartReady = false;

	IndexCycleLayout indexCycleLayout = null;

	/**
	 * The system re-creates a restored fragment through this constructor; onAttach then builds the
	 * requester.
	 */
	public KLineFragment() {
	}

	public KLineFragment(BaseActivity activity) {
		this.activity = activity;
		// Building the service here means onAttach finds it non-null and keeps this activity.
		dataRequester = new KLineService(
				this.activity);
	}

	static void setChartReady(KLineFragment fragment) {
		fragment.chartReady = true;
	}

	/**
	 * 选择K线周期
	 */
	private String period;

	private QuoteSnapshot quote;

	private boolean stopped = false;

	private KLineService dataRequester;

	private BaseActivity activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A restored fragment takes back the symbol it showed, which onCreateView binds.
		if (savedInstanceState != null && savedInstanceState.getSerializable("quote") != null) {
			onStockUpdate((StockInfo) savedInstanceState.getSerializable("stock"));
			onQuoteUpdate((QuoteSnapshot) savedInstanceState.getSerializable("quote"));
		}
		Logger2.debug("KLineFragment", "onCreate()");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Either value may be null if no update arrived before saving.
		outState.putSerializable("stock", stock);
		outState.putSerializable("quote", quote);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_kline, null);

		final ViewGroup headView = (ViewGroup) root
				.findViewById(R.id.head_taxis_container);
		 View headTaxis = inflater.inflate(R.layout.fragment_trend_head_taxis_table,
				null);

		// 隐藏最后一条分割线
		headTaxis.findViewById(R.id.head_taxis_last_h_divide).setVisibility(View.GONE);

		// headContainer is inherited state that onPageShow and onConfigurationChanged rely on; it
		// is rebuilt on each view creation.
		headContainer = new HeadHolderContainer(headView, getActivity());

		klineView = (KlineView) root.findViewById(R.id.kline_test_id);
		
		// The chart is wired to the same service that onStockUpdate, onQuoteUpdate and setPeriod
		// update, and it reads bars from that service's viewport.
		klineView.setRequester(dataRequester);
		klineView.setDataSource(dataRequester.getViewport());
		klineView.setViewListener(this.klineListener);
		klineView.setCallback(new KlineViewCallback(this));

		final TrendKlineHolder headHolder = new TrendKlineHolder(headTaxis, this
				.getActivity());

		headContainer.addHolder(headHolder);
		// quote is null here if no onQuoteUpdate arrived before the view was created.
		headHolder.bindStock(quote);

		indexCycleLayout = (IndexCycleLayout) root
				.findViewById(R.id.index_cycle_layout_id);
		
		indexCycleLayout.setButtonWidths();
		// Stores the activity's handler in the layout's static field, which every IndexCycleLayout
		// shares.
		IndexCycleLayout.setHandler(((BaseActivity) getActivity()).getHandler());
		// Replaces the layout's default listener with one bound to this fragment.
		indexCycleLayout.setListener(new KlineCycleListener(this));
		
		try {
			
			PullRefreshController controller = new PullRefreshController(getActivity());
			// Pull-to-refresh needs the root to be a RefreshableView2; if the cast or setup
			// throws, the chart still works without it.
			final RefreshableView2 refreshView = (RefreshableView2) root;
			
			refreshView.setHeaderView(controller.getRefreshState());
			refreshView.setPullChecker(new KlineRefreshListener(this));
			refreshView.setRefreshListener(new KlineRefreshFinishListener(this,controller));
			
			klineView.setScrollListener(new KlineScrollListener(this,refreshView));
			
		} catch (Exception e) {
		}

		Logger2.debug("KLineFragment", "onCreateView()");
		return root;
	}

	private void requestKline() {
		// Uses the period last given to setPeriod, which is null before the first call.
		dataRequester.refreshKLine(period, 200);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Creates the service only when the no-argument constructor was used, so a service built
		// by the activity constructor is kept.
		if (dataRequester == null) {
			this.activity = (BaseActivity) activity;
			dataRequester = new KLineService(this.activity);
		}
		Logger2.debug("KLineFragment", "onAttach()");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger2.debug("KLineFragment", "onActivityCreated()");
	}

	@Override
	public final int getPageType() {
		return 35072;
	}

	@Override
	public final void onStockUpdate(StockInfo stock) {
		this.stock = stock;
		dataRequester.setChartParams(stock);
	}

	@Override
	public final void onQuoteUpdate(QuoteSnapshot quote) {
		this.quote = quote;
		dataRequester.setStock(quote);
	}

	@Override
	public final int getPageCount() {
		return 3;
	}

	public final void setPeriod(String period) {
		this.period = period;
		dataRequester.setPeriod(period);
	}

	/** Offset (in bars) of the average lines, from KlineAveragePriceOffsetSettingActivity. */
	public final void setAverageOffset(int offset) {
		dataRequester.getViewport().setOffset(offset);
	}

	@Override
	public final void onMessage(int what, Object obj) {
		switch (what) {
		case 3500:
			Logger2.debug("KLineFragment", "TYPE_POINT_TO_NEWEST_POSITION");
			break;

		case 3501:
			showPrevPage();
			break;

		case 2501:
			showNextPage();
			break;

		case 1506:
			// handler is inherited, and this fragment is itself posted as the Runnable 500 ms
			// later.
			handler.postDelayed(this, 500L);
			break;

		case 1:
			// Event codes map to period strings: 1 to "0", 2 to "1", 5 to "2", 6 to "3", 3 to "4",
			// 10 to "5", 11 to "6" and 20 to "7". For example, event 10 sets "5" and then calls
			// refreshKLine with "5" and 200.
			setPeriod("0");
			requestKline();
			break;

		case 2:
			setPeriod("1");
			requestKline();
			break;

		case 5:
			setPeriod("2");
			requestKline();
			break;

		case 6:
			setPeriod("3");
			requestKline();
			break;

		case 3:
			setPeriod("4");
			requestKline();
			break;

		case 10:
			setPeriod("5");
			requestKline();
			break;

		case 11:
			setPeriod("6");
			requestKline();
			break;

		case 20:
			setPeriod("7");
			requestKline();
			break;

		case 96:
			try {
				// Failures while recomputing the width are swallowed, and the log line runs either
				// way.
				if (klineView != null) {
					klineView.initWidth();
				}
			} catch (Exception e) {
			} finally {
				Logger2.debug("KLineFragment", "INIT KLINE WIDTH");
			}
			break;
		case 1541:
			// Forwards 1541 so that the cycle bar clears its checked button with ignoreCheck
			// raised.
			if (indexCycleLayout != null) {
				indexCycleLayout.onEvent(what);
			}

			break;
		}
	}

	@Override
	public final boolean allowSwipeLeft() {
		// Resets the chart and rebinds the header before allowing the swipe; the method returns
		// true in every case.
		if (klineView != null) {
			klineView.resetView();
			this.onPageShow();
		}
		return true;
	}

	@Override
	public final void onPageShow() {
		if (klineView != null) {
			klineView.resetView();
			// The cast relies on the current holder being the TrendKlineHolder that onCreateView
			// adds.
			Object object = headContainer.getCurrentHolder();

			((TrendKlineHolder) object).bindStock(quote);
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		Logger2.debug("KLineFragment", "onDetach()");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Logger2.debug("KLineFragment", "onDestroyView()");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger2.debug("KLineFragment", "onDestroy()");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Relies on onCreateView having run, since klineView is only assigned there.
		klineView.setActive(true);
		try {
			if (indexCycleLayout != null) {
				// IndexCycleRefreshTask runs 200 ms after resume; any exception from posting is
				// swallowed.
				getHandler().postDelayed(new IndexCycleRefreshTask(this), 200);
			}
		} catch (Exception e) {

		}

		Logger2.debug("KLineFragment", "onResume()");
	}

	@Override
	public void onPause() {
		super.onPause();
		Logger2.debug("KLineFragment", "onPause()");
	}

	@Override
	public void onStop() {
		super.onStop();
		stopped = true;
		Logger2.debug("KLineFragment", "onStop()");
	}

	@Override
	public void onStart() {
		super.onStart();
		Logger2.debug("KLineFragment", "onStart()");
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		Logger2.debug("KLineFragment", "onHiddenChanged(" + hidden + ")");
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The chart is told about the change first, then the header switches to its landscape or
		// portrait layout based on the new orientation.
		klineView.onConfigurationChanged(newConfig);

		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			headContainer.showLandscape();
		} else {
			headContainer.showPortrait();
		}

		Logger2.debug("KLineFragment", "onConfigurationChanged()");
	}
}
