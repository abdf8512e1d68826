/*
 * Click handler that starts GetAccountActivity from TradeLoginFragment, using the fragment's
 * activity as the Intent context.
 */
package com.lorsaren.trade;

import android.content.Intent;
import android.view.View;

import com.zenretor.djs.app.activity.system.GetAccountActivity;

/**
 * 网上开户页面.
 */
final class OpenAccountListener implements View.OnClickListener {
	final TradeLoginFragment fragment;

	OpenAccountListener(TradeLoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(fragment.getActivity(), GetAccountActivity.class));
	}
}
