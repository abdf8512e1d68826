/*
 * Click handler that calls finishPage on the TradeChooseBankActivity it was built with.
 */
package com.lorsaren.trade;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	final TradeChooseBankActivity activity;

	BackClickListener(TradeChooseBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishPage();
	}
}
