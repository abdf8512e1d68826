/*
 * Callbacks for a trade table: row taps, row long presses and page changes.
 */
package com.lorsaren.taxis;

import android.view.View;

/**
 * TradeListView 的行事件.
 */
public interface TradeListListener {

	void onItemClick(View view, int position);

	void onItemLongClick(int position);

	void onPageSelected(int page);
}
