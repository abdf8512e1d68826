/*
 * Wait indicator: a ProgressBar in a PopupWindow, centred in the anchor's window. show does
 * nothing without an anchor or while the popup is already showing, so repeated calls don't stack.
 */
package com.lorsaren.trade;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

/**
 * 交易处理中的等待浮层, 显示在当前页面中央.
 */
final class TradePopup {
	private final View anchor;
	private final PopupWindow window;

	TradePopup(Activity activity, View anchor) {
		this.anchor = anchor;
		window = new PopupWindow(new ProgressBar(activity), ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	void show() {
		if (anchor != null && !window.isShowing()) {
			window.showAtLocation(anchor, Gravity.CENTER, 0, 0);
		}
	}

	void dismiss() {
		window.dismiss();
	}
}
