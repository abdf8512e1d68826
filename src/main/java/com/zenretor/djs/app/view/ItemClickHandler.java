package com.zenretor.djs.app.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes MarketListView's own item clicks on to the listener the caller set.
 */
final class ItemClickHandler implements AdapterView.OnItemClickListener {
	private final MarketListView view;

	ItemClickHandler(MarketListView view) {
		this.view = view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
		if (view.userItemClickListener != null) {
			view.userItemClickListener.onItemClick(parent, itemView, position, id);
		}
	}
}
