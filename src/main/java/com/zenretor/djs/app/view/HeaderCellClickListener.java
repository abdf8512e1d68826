package com.zenretor.djs.app.view;

import android.view.View;

/**
 * A tap on a sortable header cell: an enabled cell (1/4/5) sorts down (2), then it toggles between
 * down and up (3). Other sorted cells go back to enabled, a disabled cell (0) does nothing.
 */
class HeaderCellClickListener implements View.OnClickListener {
	final MarketListView view;
	final int slot;

	HeaderCellClickListener(MarketListView view, int slot, SortableTextView cell) {
		this.view = view;
		this.slot = slot;
	}

	@Override
	public void onClick(View v) {
		int[] types = view.sortTypes;
		if (types == null || slot >= types.length || types[slot] == 0) {
			return;
		}
		int type = types[slot] == 2 ? 3 : 2;
		for (int i = 0; i < types.length; i++) {
			if (types[i] == 2 || types[i] == 3) {
				types[i] = 1;
			}
		}
		types[slot] = type;
		view.updateHeaderCells();
		if (view.sortCallback != null) {
			view.sortCallback.onSortChanged(slot, type);
		}
	}
}
