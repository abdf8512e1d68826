/*
 * Builds a centred row of three text labels that fills the frame and highlights one at a time. The
 * three public selectors pass indices 0, 1 and 2 to select, which marks the chosen label selected
 * and orange and turns the others unselected and grey.
 */
package com.zenretor.djs.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ChangePageFlag extends FrameLayout {
	private final TextView[] flags = new TextView[3];

	protected ChangePageFlag() {
		super(null);
	}

	/** Marks which of the three pages (trend, K-line, information) is shown. */
	public ChangePageFlag(Context context, AttributeSet attrs) {
		super(context, attrs);
		LinearLayout bar = new LinearLayout(context);
		bar.setGravity(Gravity.CENTER);
		String[] names = { "分时", "K线", "资讯" };
		for (int i = 0; i < 3; i++) {
			flags[i] = new TextView(context);
			flags[i].setText(names[i]);
			flags[i].setPadding(12, 0, 12, 0);
			bar.addView(flags[i]);
		}
		addView(bar, new FrameLayout.LayoutParams(-1, -1));
	}

	/**
	 * An index outside 0 to 2 leaves every label unselected and grey.
	 */
	private void select(int page) {
		for (int i = 0; i < 3; i++) {
			flags[i].setSelected(i == page);
			flags[i].setTextColor(i == page ? 0xFFFF8C00 : 0xFF888888);
		}
	}

	public void selectTrend() {
		select(0);
	}

	public void selectKLine() {
		select(1);
	}

	public void selectInfo() {
		select(2);
	}
}
