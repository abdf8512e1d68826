package com.lorsaren.fragment.impl;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Picks one of the minute cycles of the K-line (day, week and month have their own buttons).
 */
final class KlineCycleDialog implements DialogInterface.OnClickListener {
	private static final String[] NAMES = { "1分钟", "5分钟", "15分钟", "30分钟", "60分钟" };
	private static final int[] CODES = { 1, 2, 5, 6, 3 };

	private final Context context;
	private final IndexCycleListener.DialogListener listener;

	KlineCycleDialog(Context context, IndexCycleListener.DialogListener listener) {
		this.context = context;
		this.listener = listener;
	}

	void open() {
		new AlertDialog.Builder(context).setTitle("K线周期").setItems(NAMES, this).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		listener.onCycleSelected(CODES[which]);
	}
}
