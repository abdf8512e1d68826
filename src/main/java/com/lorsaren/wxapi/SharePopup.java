/*
 * Shows title, detail and date as three lines of black text on white, in a full-width popup at the
 * bottom of the anchor's window. Each show builds a new PopupWindow and keeps only the latest for
 * dismiss, so call dismiss before showing again; before any show, dismiss does nothing.
 */
package com.lorsaren.wxapi;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 分享弹窗: shows the symbol, its latest price and change, and the date at the bottom of the screen.
 */
public class SharePopup {
	private final Activity activity;
	private PopupWindow popup;

	public SharePopup(Activity activity) {
		this.activity = activity;
	}

	public void show(View anchor, String title, String detail, String date) {
		TextView textView = new TextView(activity);
		textView.setText(title + "\n" + detail + "\n" + date);
		textView.setTextColor(Color.BLACK);
		textView.setBackgroundColor(Color.WHITE);
		// The padding is in raw pixels, so its visible size varies with screen density.
		textView.setPadding(20, 20, 20, 20);
		popup = new PopupWindow(textView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
	}

	public void dismiss() {
		if (popup != null) {
			popup.dismiss();
		}
	}
}
