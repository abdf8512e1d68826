/*
 * Placeholder page that inflates a fixed empty-news layout. When the host activity implements
 * GestureHost, it hands that host's gesture callback to the layout so swipes reach the host.
 * onAttach must run before onCreateView for the callback to be wired. Stock and quote updates are
 * ignored, and the page type is the same 28928 that InformationFragment returns.
 */
package com.lorsaren.fragment.impl;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenretor.djs.app.fragment.BaseFragment;
import com.zenretor.djs.app.widget.LinearLayout2;
import com.zenretor.djs.quote.model.QuoteSnapshot;
import com.zenretor.djs.quote.model.StockInfo;
import com.lorsaren.dianzheng.R;
import com.lorsaren.market.update.GestureHost;

public class BaseInfoFragment extends BaseFragment {

	protected GestureHost host = null;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			this.host = (GestureHost) activity;
		} catch (Exception e) {
			// 宿主未实现 GestureHost 时不设置手势回调
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout2 view = null;
		try {
			view = (LinearLayout2) inflater.inflate(R.layout.layout_news_nothing, null);
			if(this.host != null) {
				view.setSwipeListener(this.host.getGestureCallback());
			}
		} catch (Exception e) {
		}
		// If inflation or the cast to LinearLayout2 throws, the exception is swallowed and null is
		// returned as the view.
		return view;
	}
	
	@Override
	public final void onStockUpdate(StockInfo stock) {

	}

	@Override
	public final void onQuoteUpdate(QuoteSnapshot quote) {

	}

	@Override
	public final int getPageType() {
		return 28928;
	}
}
