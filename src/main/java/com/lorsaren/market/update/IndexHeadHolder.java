/*
 * Shows an index's open, high and low prices in a header, each formatted with AccountCodec against
 * the previous close and the quote's decimal count, then passed through fillText before display.
 * The constructor binds the three text views and the head layout and sets holderType. bindQuote
 * first forwards the quote to nextHolder when one is chained, then fills its own views.
 */
package com.lorsaren.market.update;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garsanex.kline.model.StockQuote;
import com.lorsaren.dianzheng.R;

import common.util.AccountCodec;

public final class IndexHeadHolder extends BaseQuoteHolder
{

	// 今开、最高、最低
	private TextView openPrice = null, maxPrice = null, minPrice = null;

	public IndexHeadHolder(android.view.View headView, Activity activity)
	{
		super(headView, activity);

		this.openPrice = ((TextView)headView.findViewById(R.id.tvindexOpen));
		this.maxPrice = ((TextView)headView.findViewById(R.id.tvindexMax));
		this.minPrice = ((TextView)headView.findViewById(R.id.tvindexMin));
		this.headLayout = ((ViewGroup)headView.findViewById(R.id.indexHeadLayout));
		this.holderType = 3;
	}

	@Override
	public final void bindQuote(StockQuote quote, short mincnt, int kindtype)
	{
		if(nextHolder != null)
		{
			nextHolder.bindQuote(quote, mincnt, kindtype);
		}

		// The decimal count and previous close are shared by all three formats, so open, high and
		// low always use the same precision and reference price.
		byte decimalCnt = quote.priceFormat.decimals;

		float prevClose = quote.preClose; // 昨收
		String openPtr = AccountCodec.format(quote.open, prevClose, decimalCnt);
		openPtr = fillText(this.openPrice, openPtr);
		this.openPrice.setText(openPtr);

		String maxPtr = AccountCodec.format(quote.high, prevClose, decimalCnt);
		maxPtr = fillText(this.maxPrice, maxPtr);
		this.maxPrice.setText(maxPtr);

		String minPtr = AccountCodec.format(quote.low, prevClose, decimalCnt);
		minPtr = fillText(this.minPrice, minPtr);
		this.minPrice.setText(minPtr);
	}

}
