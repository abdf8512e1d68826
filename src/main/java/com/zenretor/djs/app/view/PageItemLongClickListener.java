/*
 * On a long press in the front page list, opens a quick-trade popup for the pressed quote row,
 * anchored below the pressed view.
 */
package com.zenretor.djs.app.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.zenretor.djs.app.adapter.QuoteTaxisAdapter;
import com.zenretor.djs.app.fragment.QuickTradePopup;

import java.util.List;

final class PageItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final TaxisFrontPageView frontPage;
	private final Context context;
	
	PageItemLongClickListener(TaxisFrontPageView view, Context context) {
		this.frontPage = view;
		this.context = context;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		QuoteTaxisAdapter adapter = (QuoteTaxisAdapter) frontPage.listView.getQuoteAdapter();
		// Leading rows are skipped: two when hot block items exist, else one. For example,
		// position 3 with hot blocks gives index 1; a negative index returns false, leaving the
		// press unconsumed.
		int index = 0;
		//行情代码、成交量等列表
		if (adapter.getHotBlockItems().size() > 0)
			//热门板块列表和行列表
			index = position - 2;
		else {
			index = position - 1;
		}	
		if (index < 0)
			return false;
		//全部的行情列表
		List quoteItems = adapter.getQuoteItems();
		
		// A new popup and dismiss listener are made for each press.
		final PopupDismissListener dismissListener =
				new PopupDismissListener(this);
		//指定下方弹出快捷交易额
		QuickTradePopup popup = new QuickTradePopup(
				this.context, dismissListener, (StockRow) quoteItems.get(index));
		//在view的下方弹出popup
		popup.showAtAnchor(frontPage.listView, view);
		return true;
	}
}
