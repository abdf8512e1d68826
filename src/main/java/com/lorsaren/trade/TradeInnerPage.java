/*
 * Base class for the trade tab pages. Its static helper fits a TradeListView with a header of gray
 * field names, the title background and 1-pixel dividers, then returns the adapter bound to that
 * list.
 */
package com.lorsaren.trade;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.lorsaren.dianzheng.R;
import com.lorsaren.fragment.AbstractInnerPage;
import com.lorsaren.market.TradeListAdapter;
import com.lorsaren.taxis.TableHeader;
import com.lorsaren.taxis.TradeListView;

/**
 * 交易页面基类。
 */
public abstract class TradeInnerPage extends AbstractInnerPage {

	public TradeInnerPage(final Context context) {
		super(context);
	}

	/**
	 * 设置ListView
	 */
	protected static TradeListAdapter setupListView(final Context context,
			final TradeListView listView, final String[] fields) {
		final TableHeader header = new TableHeader(context, fields, Color.GRAY);
		header.getView().setBackgroundColor(
				context.getResources().getColor(R.color.title_background));
		header.getView().setPadding(0, 8, 0, 8);
		listView.setDivider(new ColorDrawable(context.getResources().getColor(
				R.color.trade_setting_divide)));
		listView.setDividerHeight(1);
		// The header has to be set before the adapter is built, because the adapter is given
		// listView.getHeader().
		listView.setHeader(header);
		final TradeListAdapter adapter = new TradeListAdapter(context,
				listView, listView.getHeader());
		listView.setAdapter(adapter);

		return adapter;
	}

}
