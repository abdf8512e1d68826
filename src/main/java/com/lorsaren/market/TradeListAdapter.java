/*
 * Backs a trade table with rows of String arrays. Each row view is built as a horizontal
 * LinearLayout with one equal-width, white, centred cell per header column. setRows swaps the list
 * and asks the view to redraw.
 */
package com.lorsaren.market;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsaren.taxis.TableHeader;
import com.lorsaren.taxis.TradeListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易表格的数据: 每行一个 String[], 列与表头对应.
 */
public final class TradeListAdapter extends BaseAdapter {

	private final Context context;
	private final TableHeader header;
	/**
	 * Starts empty so the table can show before any rows are set.
	 */
	private List rows = new ArrayList();

	public TradeListAdapter(Context context, TradeListView listView, TableHeader header) {
		this.context = context;
		this.header = header;
	}

	public void setRows(List rows) {
		this.rows = rows;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A recycled row keeps the cell count it was built with, taken from the header's column
		// count at that time.
		LinearLayout row = (LinearLayout) view;
		if (row == null) {
			row = new LinearLayout(context);
			for (int i = 0; i < header.getColumnCount(); i++) {
				TextView cell = new TextView(context);
				cell.setTextColor(Color.WHITE);
				cell.setGravity(Gravity.CENTER);
				// Width 0 with weight 1 gives each cell an equal share of the row.
				row.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			}
		}
		String[] values = (String[]) rows.get(position);
		// Cells past the end of the array are blanked so a reused row keeps no stale text. For
		// example, 4 cells and values {"a","b"} show a, b, "", "".
		for (int i = 0; i < row.getChildCount(); i++) {
			((TextView) row.getChildAt(i)).setText(i < values.length ? values[i] : "");
		}
		return row;
	}
}
