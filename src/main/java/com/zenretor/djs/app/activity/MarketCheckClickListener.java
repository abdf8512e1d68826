/*
 * Captures one row's position, market id, name and check box at bind time and forwards each click
 * on that box to MarketSelectingAdapter.onItemChecked.
 */
package com.zenretor.djs.app.activity;

import android.view.View;
import android.widget.CheckBox;

final class MarketCheckClickListener implements View.OnClickListener {
	final MarketSelectingAdapter adapter;
	private final int position;
	private final int marketId;
	private final String name;
	private final CheckBox checkBox;
	@Override
	public final void onClick(final View view) {
		// A CheckBox toggles itself before its click listener runs, so onItemChecked sees the
		// state the user just chose.
		MarketSelectingAdapter.onItemChecked(this.adapter, this.position, this.marketId, this.name, this.checkBox);
	}

	MarketCheckClickListener(final MarketSelectingAdapter adapter, final int position, final int marketId, final String name, final CheckBox checkBox) {
		this.adapter = adapter;
		this.position = position;
		this.marketId = marketId;
		this.name = name;
		this.checkBox = checkBox;
	}
}
