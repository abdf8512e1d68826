/*
 * Adapts a list of NewsItem entries to one plain TextView row each, showing title over date. A
 * null list becomes an empty one both at construction and in setItems, so getCount never sees
 * null. setItems then tells the list view to redraw.
 */
package com.lorsaren.fragment.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import base.news.data.NewsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a news page: title and date; read articles in grey.
 */
public class InfoListAdapter extends BaseAdapter {

	private final Context context;
	private List items;

	public InfoListAdapter(Context context, List items) {
		this.context = context;
		this.items = items == null ? new ArrayList() : items;
	}

	public final void setItems(List items) {
		this.items = items == null ? new ArrayList() : items;
		notifyDataSetChanged();
	}

	public final NewsItem getNewsItem(int position) {
		// Every element must be a NewsItem, or this cast and getView fail with ClassCastException.
		return (NewsItem) items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so an item's id changes when items before it are added or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused only when it is a TextView, so views of another type are never
		// reused.
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		NewsItem item = getNewsItem(position);
		// Padding is in raw pixels, not dp.
		view.setPadding(16, 16, 16, 16);
		view.setText(item.title + "\n" + item.date);
		view.setTextColor(item.read ? Color.GRAY : Color.WHITE);
		return view;
	}
}
