/*
 * A tap on a bank row stores its position as the activity's selectedIndex, redraws the list so the
 * tick moves there, then closes the page.
 */
package com.lorsaren.trade;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选中一个银行账户并返回.
 */
final class BankItemClickListener implements AdapterView.OnItemClickListener {
	final TradeChooseBankActivity activity;

	BankItemClickListener(TradeChooseBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedIndex = position;
		activity.adapter.notifyDataSetChanged();
		activity.finishPage();
	}
}
