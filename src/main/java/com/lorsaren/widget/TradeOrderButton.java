/*
 * Button that keeps the order price it shows: setPrice stores the string and uses it as the label,
 * and getPrice returns it, empty until first set.
 */
package com.lorsaren.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 买卖价格按钮: 显示下单价格.
 */
public class TradeOrderButton extends Button {

	private String price = "";

	public TradeOrderButton(Context context) {
		super(context);
	}

	public TradeOrderButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setPrice(String price) {
		this.price = price;
		setText(price);
	}

	public final String getPrice() {
		return price;
	}
}
