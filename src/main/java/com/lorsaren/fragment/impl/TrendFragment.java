package com.lorsaren.fragment.impl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsaren.view.TrendView;
import com.zenretor.djs.app.activity.BaseActivity;
import com.zenretor.djs.app.fragment.BaseFragment;
import com.zenretor.djs.core.quote.IndicatorChartManager;
import com.zenretor.djs.quote.model.MarketData;
import com.zenretor.djs.quote.model.QuoteSnapshot;
import com.zenretor.djs.quote.model.StockInfo;

/**
 * 分时界面: the minute chart of the current symbol. A new quote, and the more-menu's 刷新 (2501),
 * ask IndicatorChartManager for the minute data; the other page messages (0 minute data, 300 quote
 * update, ...) redraw the chart.
 */
public class TrendFragment extends BaseFragment {

	private IndicatorChartManager dataSource;
	private TrendView trendView;

	/** The system re-creates a restored fragment through this constructor; onAttach then finds the data. */
	public TrendFragment() {
	}

	public TrendFragment(BaseActivity activity) {
		dataSource = IndicatorChartManager.getInstance(activity);
	}

	@Override
	public void onAttach(android.app.Activity activity) {
		super.onAttach(activity);
		if (dataSource == null)
			dataSource = IndicatorChartManager.getInstance((BaseActivity) activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		trendView = new TrendView(getActivity());
		trendView.setDataSource(dataSource);
		return trendView;
	}

	@Override
	public int getPageType() {
		return 33792;
	}

	@Override
	public void onQuoteUpdate(QuoteSnapshot quote) {
		if (quote == null)
			return;
		dataSource.setStockData((StockInfo) MarketData.recordsByCode.get(quote.marketCode));
		dataSource.setCurrentSymbol(quote);
	}

	@Override
	public void onMessage(int what, Object param) {
		// 2501: the more-menu's 刷新 asks for the minute data and the quote again
		if (what == 2501)
			onQuoteUpdate(dataSource.getCurrentSymbol());
		else if (trendView != null)
			trendView.updateData();
	}

	@Override
	public void onPageShow() {
		if (trendView != null)
			trendView.updateData();
	}
}
