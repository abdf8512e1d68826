package com.lorsaren.fragment.impl;

import android.view.MotionEvent;
import android.view.View;

/**
 * Takes the touches of the "loading" footer, so it never acts as a list item.
 */
final class FooterTouchListener implements View.OnTouchListener {
	final InfoPagerView pagerView;

	FooterTouchListener(InfoPagerView pagerView) {
		this.pagerView = pagerView;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
