/*
 * Page for the user's own quote list, titled "我的自选". When the adapter has no quote items, it hides
 * the list and shows two placeholder layouts that open SearchActivity. allowSwipeRight binds this
 * page to the presenter again, makes a new adapter, asks for top quotes and picks the list or the
 * placeholders. onCancel takes one batch of updated rows from the presenter's pending queue and
 * merges each row into rows with the same label. It refreshes the adapter once if anything
 * changed.
 */
package com.zenretor.djs.app.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenretor.djs.app.activity.SearchActivity;
import com.zenretor.djs.app.adapter.QuoteTaxisAdapter;
import com.zenretor.djs.core.quote.QuoteListPresenter;
import com.zenretor.djs.quote.model.QuoteSnapshot;
import com.lorsaren.dianzheng.R;

import java.util.List;

public class MyselfTaxisFrontPageView extends TaxisFrontPageView implements View.OnClickListener{

	private RelativeLayout selfLayout,selfLayoutTxt;
	
	public MyselfTaxisFrontPageView(Context context,String title,QuoteListPresenter presenter) {
		super(context,title,presenter);
	}
	private boolean needsRefresh = true;
	
	/**
	 * 初始化
	 */
	@Override
	public final void init(Context context) {
		this.title = "我的自选";
		super.init(context);
		selfLayout = (RelativeLayout) findViewById(R.id.self_layout);
		selfLayoutTxt = (RelativeLayout) findViewById(R.id.self_layout_txt);
		// An empty quote list shows the placeholders instead of the list.
		if(adapter.getQuoteItems().size() == 0) {
			listView.setVisibility(View.GONE);
			selfLayout.setVisibility(View.VISIBLE);
			selfLayoutTxt.setVisibility(View.VISIBLE);
		}else {
			listView.setVisibility(View.VISIBLE);
			selfLayout.setVisibility(View.GONE);
			selfLayoutTxt.setVisibility(View.GONE);
		}
		selfLayout.setOnClickListener(this);
		selfLayoutTxt.setOnClickListener(this);
	}
	
	@Override
	public final synchronized void onCancel() {
    	if(needsRefresh) {
        	pageManager.requestTopQuotes();
    		needsRefresh = false;
        	adapter.notifyDataSetChanged();
    	}
    	
		// poll takes at most one batch per call and gives null when the queue is empty.
		List<StockRow> rows = (List<StockRow>) this.pageManager.pendingLists.poll();
		if (rows != null) {
			// This local shadows the field and records whether any row in this batch matched.
			boolean needsRefresh = false;

			for (StockRow row : rows) {
				StockRow prow = null;
				List<StockRow> lists = adapter.getHotBlockItems();
				for (int j = 0; j < lists.size(); j++) {
					prow = lists.get(j);
					// Rows match by label, so every row with that label in the hot-block list and
					// the quote list is updated.
					if (prow.getLabel().equals(row.getLabel())) {
						QuoteSnapshot oldQuote = prow.getQuote();
						mergeQuoteData(oldQuote, row.getQuote());
						prow.setQuote(oldQuote);
						// The code is replaced only by a value that is not blank and not "-".
						if (row.getCode() != null && !row.getCode().trim()
								.equals("") && !row.getCode().trim().equals("-")) {
							prow.setCode(row.getCode());
						}
						QuoteListPresenter.fillRowValues(prow);
						needsRefresh = true;
					}
				}

				lists = adapter.getQuoteItems();
				for (int j = 0; j < lists.size(); j++) {
					prow = lists.get(j);
					if (prow.getLabel().equals(row.getLabel())) {
						QuoteSnapshot oldQuote = prow.getQuote();
						mergeQuoteData(oldQuote, row.getQuote());
						prow.setQuote(oldQuote);
						if (row.getCode() != null && !row.getCode().trim()
								.equals("") && !row.getCode().trim().equals("-")) {
							prow.setCode(row.getCode());
						}
						QuoteListPresenter.fillRowValues(prow);
						needsRefresh = true;
					}
				}
			}

			if (needsRefresh) {
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * Copies field by field, treating 0 or null in source as "no new value". For example, a target
	 * price of 10.5 stays 10.5 against a source of 0 but becomes 10.8 against 10.8, so a real zero
	 * can never overwrite a value.
	 */
	private static void mergeQuoteData(QuoteSnapshot target, QuoteSnapshot source) {
		if (target == null || source == null) {
			return;
		}
		target.volume = (source.volume == 0) ? target.volume : source.volume;
		target.changeRate = (source.changeRate == 0.0f) ? target.changeRate : source.changeRate;
		target.turnoverRate = (source.turnoverRate == 0.0f) ? target.turnoverRate : source.turnoverRate;
		target.tradeCount = (source.tradeCount == 0) ? target.tradeCount : source.tradeCount;
		target.lotSize = (source.lotSize == 0) ? target.lotSize : source.lotSize;	
		target.highPrice = (source.highPrice == 0.0f) ? target.highPrice : source.highPrice;
		target.bidCount = (source.bidCount == 0) ? target.bidCount : source.bidCount;		
		target.openPrice = (source.openPrice == 0.0f) ? target.openPrice : source.openPrice;
		target.newPrice = (source.newPrice == 0.0f) ? target.newPrice : source.newPrice;
		target.askCount = (source.askCount == 0) ? target.askCount : source.askCount;
		target.lowPrice = (source.lowPrice == 0.0f) ? target.lowPrice : source.lowPrice;
		target.lastClose = (source.lastClose == 0.0f) ? target.lastClose : source.lastClose;
		target.lastAvg = (source.lastAvg == 0.0f) ? target.lastAvg : source.lastAvg;
		target.amount = (source.amount == 0.0f) ? target.amount : source.amount;
		target.amplitude = (source.amplitude == 0.0f) ? target.amplitude : source.amplitude;		
		target.pe = (source.pe == 0.0f) ? target.pe : source.pe;	
		target.remark = (source.remark == null) ? target.remark : source.remark;
		target.status = (source.status == null) ? target.status : source.status;
		target.marketStatus = (source.marketStatus == 0) ? target.marketStatus : source.marketStatus;	
	}
	
	/**
	 * 允许右滑
	 */
	@Override
	public final boolean allowSwipeRight() {
		pageManager.bindFrontPage(this);
		adapter = (QuoteTaxisAdapter) pageManager.createAdapter("我的自选");
		listView.setQuoteAdapter(adapter);
		if(adapter.getQuoteItems().size() == 0) {
			listView.setVisibility(View.GONE);
			selfLayout.setVisibility(View.VISIBLE);
			selfLayoutTxt.setVisibility(View.VISIBLE);
			pageManager.requestTopQuotes();
		}else {
			listView.setVisibility(View.VISIBLE);
			selfLayout.setVisibility(View.GONE);
			selfLayoutTxt.setVisibility(View.GONE);
			pageManager.requestTopQuotes();
			adapter.notifyDataSetChanged();
			listView.postDelayed(new FrontPageRefresher(MyselfTaxisFrontPageView.this), 200);
		}
		return true;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(context,SearchActivity.class);
		context.startActivity(intent);
		((Activity)context).overridePendingTransition(R.anim.push_bottom_in, R.anim.push_none);
	}

}
