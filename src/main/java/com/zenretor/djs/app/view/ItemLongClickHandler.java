package com.zenretor.djs.app.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes MarketListView's own long presses on to the listener the caller set.
 */
final class ItemLongClickHandler implements AdapterView.OnItemLongClickListener {
	private final MarketListView view;

	ItemLongClickHandler(MarketListView view) {
		this.view = view;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View itemView, int position, long id) {
		return view.userItemLongClickListener != null
				&& view.userItemLongClickListener.onItemLongClick(parent, itemView, position, id);
	}
}
