/*
 * Lists the bank names in TradeChooseBankActivity.bankNames as single-choice rows and ticks the
 * row whose position equals the activity's selectedIndex. Both fields are read on every call, so
 * the activity must call notifyDataSetChanged after changing them.
 */
package com.lorsaren.trade;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

/**
 * 银行账户列表, 选中的一行打勾.
 */
final class BankAdapter extends BaseAdapter {
	final TradeChooseBankActivity activity;

	BankAdapter(TradeChooseBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.bankNames.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.bankNames.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			// Recycled rows are reused, and every new row comes from the platform single-choice
			// layout, so the cast to CheckedTextView below holds.
			view = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
		}
		CheckedTextView text = (CheckedTextView) view;
		text.setText((String) activity.bankNames.get(position));
		// A selectedIndex of -1 matches no position, so no row is ticked.
		text.setChecked(position == activity.selectedIndex);
		return view;
	}
}
