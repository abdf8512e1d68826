/*
 * A vertical LinearLayout with an optional header above a full-size ListView. setHeader removes
 * any earlier header and inserts the new one at index 0, above the list. Row taps and long presses
 * reach the TradeListListener only after initList registers this view with the list.
 */
package com.lorsaren.taxis;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 交易表格: 固定表头加数据列表.
 */
public class TradeListView extends LinearLayout implements AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {

	private final ListView listView;
	private TableHeader header;
	private TradeListListener listener;

	public TradeListView(Context context) {
		// Delegates so both constructors set up the list the same way.
		this(context, null);
	}

	public TradeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		listView = new ListView(context);
		// The list is added first, so a header inserted later at index 0 sits above it.
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setListListener(TradeListListener listener) {
		this.listener = listener;
	}

	/** 行点击交给 TradeListListener. */
	public void initList() {
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
	}

	public void setHeader(TableHeader header) {
		// Removing the previous header view keeps a single header on top.
		if (this.header != null) {
			removeView(this.header.getView());
		}
		this.header = header;
		addView(header.getView(), 0);
	}

	public TableHeader getHeader() {
		return header;
	}

	public void setDivider(Drawable divider) {
		listView.setDivider(divider);
	}

	public void setDividerHeight(int height) {
		listView.setDividerHeight(height);
	}

	public void setAdapter(ListAdapter adapter) {
		listView.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (listener != null) {
			listener.onItemClick(view, position);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if (listener != null) {
			listener.onItemLongClick(position);
		}
		// The long press counts as consumed only when a listener is set.
		return listener != null;
	}
}
