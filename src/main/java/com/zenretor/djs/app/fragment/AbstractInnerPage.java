/*
 * Base page view: a vertical LinearLayout that fills its parent in both directions on a black
 * background, all set once in the constructor.
 */
package com.zenretor.djs.app.fragment;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

public abstract class AbstractInnerPage extends LinearLayout {

	/**
	 * <p>布局线性页面</p>
	 * 
	 * @param context
	 *            上下文
	 */
	public AbstractInnerPage(Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		setBackgroundColor(Color.BLACK);
	}

}
