/*
 * Click handler of the server selector on the login screen; it opens the fragment's server
 * chooser.
 */
package com.lorsaren.trade;

import android.view.View;

final class ServerSpinnerListener implements View.OnClickListener {
	final TradeLoginFragment fragment;

	ServerSpinnerListener(TradeLoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.openServerSelector();
	}
}
