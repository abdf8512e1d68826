/*
 * Builds one horizontal row with a centred label per title, each sized by weight to an equal
 * width. getColumnCount returns the title count, which TradeListAdapter uses to build its row
 * cells.
 */
package com.lorsaren.taxis;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 表头: 每个标题一列, 各列等宽.
 */
public final class TableHeader {

	private final LinearLayout view;
	private final String[] titles;

	public TableHeader(Context context, String[] titles, int textColor) {
		this.titles = titles;
		view = new LinearLayout(context);
		view.setOrientation(LinearLayout.HORIZONTAL);
		for (String title : titles) {
			TextView text = new TextView(context);
			text.setText(title);
			text.setTextColor(textColor);
			text.setGravity(Gravity.CENTER);
			view.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
	}

	public View getView() {
		return view;
	}

	public int getColumnCount() {
		return titles.length;
	}
}
