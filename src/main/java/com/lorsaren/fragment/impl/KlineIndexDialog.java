/*
 * Shows a titled list dialog of five indicator names, dismisses it on a pick, then reports the
 * matching id to the listener.
 */
package com.lorsaren.fragment.impl;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Picks the technical indicator of the K-line sub-chart.
 */
final class KlineIndexDialog implements DialogInterface.OnClickListener {
	private static final String[] NAMES = { "VOL", "MACD", "KDJ", "DMA", "RSI" };
	/**
	 * Matched to NAMES by index and not consecutive: picking RSI (which 4) reports 446.
	 */
	private static final int[] IDS = { 440, 441, 442, 443, 446 };

	private final Context context;
	private final IndexCycleListener.DialogListener listener;

	KlineIndexDialog(Context context, IndexCycleListener.DialogListener listener) {
		this.context = context;
		this.listener = listener;
	}

	void open() {
		new AlertDialog.Builder(context).setTitle("技术指标").setItems(NAMES, this).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		listener.onIndexSelected(IDS[which]);
	}
}
