/*
 * Placeholder inner page for trade tabs without a page of their own: a centred "no data" label
 * that fills the page.
 */
package com.lorsaren.trade;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.lorsaren.fragment.AbstractInnerPage;

/**
 * 没有专用页面的选项卡: 只显示无数据.
 */
final class QueryPage extends AbstractInnerPage {

	QueryPage(Context context) {
		super(context);
		TextView text = new TextView(context);
		text.setText("暂无数据");
		text.setGravity(Gravity.CENTER);
		addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Events are ignored because the label never changes.
	 */
	@Override
	public void onEvent(int eventId, Object msg) {
	}

	@Override
	public boolean refresh() {
		return false;
	}
}
