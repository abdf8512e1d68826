package com.zenretor.djs.app.view;

/**
 * A tap on the fixed first header cell (slot 0).
 */
final class SortHeaderClickListener extends HeaderCellClickListener {
	SortHeaderClickListener(MarketListView view) {
		super(view, 0, view.firstHeaderCell);
	}
}
