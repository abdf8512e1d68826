/*
 * The first time show runs for a page type, lays a full-size translucent hint over the page's
 * content view; a tap removes it. hintOf maps three page types to texts. Other types, or content
 * that is not a ViewGroup, show nothing. The shown flag lives in the "user_guide" preferences
 * under "shown_" plus the type.
 */
package com.lorsaren.market.guide;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * First-use guide of a page: a hint laid over the content view, shown once per page type.
 */
public class UserGuide implements View.OnClickListener {

	private static final String PREFS = "user_guide";

	private final Activity activity;
	private final View content;
	private final int pageType;
	private TextView overlay;

	public UserGuide(Activity activity, View content, int pageType) {
		this.activity = activity;
		this.content = content;
		this.pageType = pageType;
	}

	/** Hint of a page type, null when the page has no guide. */
	static String hintOf(int pageType) {
		switch (pageType) {
		case 34816:
			return "左右滑动切换市场\n下拉刷新行情\n长按行情可快速交易、加入自选";
		case 35072:
			return "左右滑动切换分时、K线与资讯\n点击K线查看详细数据";
		case 28672:
			return "点击添加自选股";
		default:
			return null;
		}
	}

	public void show() {
		String hint = hintOf(pageType);
		if (hint == null || !(content instanceof ViewGroup)) {
			return;
		}
		// Mode 0 is MODE_PRIVATE.
		SharedPreferences prefs = activity.getSharedPreferences(PREFS, 0);
		String key = "shown_" + pageType;
		// Once the flag is set, that page type never shows its hint again, in any instance.
		if (prefs.getBoolean(key, false)) {
			return;
		}
		// The flag is committed before the overlay is built, so the hint counts as shown even if
		// adding the view fails.
		prefs.edit().putBoolean(key, true).commit();
		overlay = new TextView(activity);
		overlay.setText(hint);
		overlay.setTextColor(Color.WHITE);
		overlay.setTextSize(18);
		overlay.setGravity(Gravity.CENTER);
		// Alpha 0xB0 makes the black backdrop about 69% opaque.
		overlay.setBackgroundColor(0xB0000000);
		overlay.setOnClickListener(this);
		((ViewGroup) content).addView(overlay, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * A tap anywhere on the overlay takes it off the content view.
	 */
	@Override
	public void onClick(View v) {
		((ViewGroup) content).removeView(overlay);
	}
}
