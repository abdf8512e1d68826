/*
 * Collects the rows to request quotes for and passes them to view.pageManager.requestQuotes. The
 * rows are the first three hot-block items when that list is non-empty, followed by at most 20
 * quote items.
 */
package com.zenretor.djs.app.view;

import java.util.ArrayList;
import java.util.List;

final class ListRefreshTask implements Runnable {
	final TaxisFrontPageView view;
	ListRefreshTask(TaxisFrontPageView view){
		this.view=view;
	}

	@Override
	public final void run() {
		List<StockRow> rows = new ArrayList<StockRow>();
		// A non-empty hot-block list must hold at least three items, since indexes 0 to 2 are
		// read.
		if (view.adapter.getHotBlockItems().size() > 0) {
			StockRow item1 = (StockRow) view.adapter.getHotBlockItems().get(0);
			StockRow item2 = (StockRow) view.adapter.getHotBlockItems().get(1);
			StockRow item3 = (StockRow) view.adapter.getHotBlockItems().get(2);
			rows.add(item1);
			rows.add(item2);
			rows.add(item3);
		}		
		List list = view.adapter.getQuoteItems();

		// at most 20 display rows follow the three leading items
		int size = list.size();
		if (size > 20)
			size = 20;

		for (int i = 0; i < size; i++) {
			rows.add((StockRow) list.get(i));
		}
		view.pageManager.requestQuotes(rows);
	}
}
