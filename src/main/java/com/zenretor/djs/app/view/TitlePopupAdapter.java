/*
 * Supplies the title popup rows: one per label, each a text view showing the label with its icon
 * drawn at the left.
 */
package com.zenretor.djs.app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsaren.dianzheng.R;

/**
 * Title菜单的Adapter
 */
final class TitlePopupAdapter extends BaseAdapter {
	private final Context context;
	/** 图标 */
	private final int[] icons;
	/** 标题 */
	private final String[] labels;
	
	public TitlePopupAdapter(Context context, int[] icons, String[] labels) {
		this.context = context;
		this.icons = icons;
		this.labels = labels;
	}
	
	@Override
	public int getCount() {
		// The count follows labels, so icons needs at least as many entries for getView to index
		// it.
		return labels.length;
	}

	@Override
	public Object getItem(int position) {
		return this.labels[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows keep their view; the text and icon are reset below.
		if (convertView == null)
			convertView = LayoutInflater.from(this.context)
					.inflate(R.layout.activity_symbol_detail_title_popup_item, null);
		TextView textView = (TextView) convertView.findViewById(R.id.title_id);
		textView.setText(this.labels[position]);
		textView.setCompoundDrawablesWithIntrinsicBounds(icons[position], 0, 0, 0);
		// Unfocusable so that the list, not the text view, receives taps for its item click
		// listener.
		textView.setFocusable(false);
		return convertView;
	}
}
