package com.zenretor.djs.app.adapter;

import android.view.View;

/**
 * Takes taps on the head strip of the first quote row, so they do not open that row's quote;
 * only its right button (RightButtonClickListener) acts.
 */
final class HeadLayoutClickListener implements View.OnClickListener {

	final QuoteTaxisAdapter adapter;

	HeadLayoutClickListener(QuoteTaxisAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		// Consumed: the strip is a column header.
	}
}
