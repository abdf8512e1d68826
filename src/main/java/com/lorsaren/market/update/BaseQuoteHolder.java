package com.lorsaren.market.update;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garsanex.kline.model.StockQuote;

/**
 * A head table filled from a quote. Holders can be chained through nextHolder.
 */
public abstract class BaseQuoteHolder {

	protected final View headView;
	protected final Activity activity;
	protected ViewGroup headLayout;
	protected int holderType;
	protected BaseQuoteHolder nextHolder;

	public BaseQuoteHolder(View headView, Activity activity) {
		this.headView = headView;
		this.activity = activity;
	}

	public View getView() {
		return headView;
	}

	public abstract void bindQuote(StockQuote quote, short mincnt, int kindtype);

	/** Chains a depth holder after this one. */
	public boolean addDepth(BaseQuoteHolder head) {
		nextHolder = head;
		return true;
	}

	/**
	 * Colours the view by the sign the text starts with ('+' red, '-' green, ' ' grey) and returns
	 * the text without a leading '+' or ' '.
	 */
	protected String fillText(TextView view, String text) {
		if (text == null || text.length() == 0)
			return text;
		char c = text.charAt(0);
		view.setTextColor(c == '+' ? 0xFFFC3C2C : c == '-' ? 0xFF00B049 : 0xFF808080);
		return c == '+' || c == ' ' ? text.substring(1) : text;
	}

	/** 0 for markets whose volumes are counted in lots, 1 for those with open interest. */
	protected int marketType(StockQuote quote) {
		return quote.openInterest != 0 || quote.preOpenInterest != 0 ? 1 : 0;
	}
}
