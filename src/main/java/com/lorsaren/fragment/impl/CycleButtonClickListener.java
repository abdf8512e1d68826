package com.lorsaren.fragment.impl;

import android.view.View;

import com.lorsaren.dianzheng.R;

/**
 * multiKline opens the cycle dialog, multiIndex the index dialog.
 */
final class CycleButtonClickListener implements View.OnClickListener {
	private final IndexCycleLayout layout;

	CycleButtonClickListener(IndexCycleLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		IndexCycleLayout.showSelectDialog(layout, v.getId() == R.id.multiKline ? 272 : 273);
	}
}
