/*
 * A four-button bar built in code, where taps on three of the buttons become onMenuAction codes
 * 201, 202 and 203 for the SymbolMarker listener, and taps on the first button do nothing.
 * setFavorite and clearFavorite switch the self button's selected state and label, and the buy and
 * sell buttons can be enabled or disabled.
 */
package com.zenretor.djs.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsaren.dianzheng.R;

public class SymbolDetailMenuView extends FrameLayout implements View.OnClickListener{
	private SymbolMarker listener;
	private TextView selfButton;
	private TextView sellButton;
	private TextView buyButton;

	@Override
	public void onClick(View v) {
		// With no listener set, every tap is dropped.
		if(this.listener == null){
			return;
		}
		switch (v.getId()) {
		case R.id.condition_deal_id:
			break;
		case R.id.self_id:
			this.listener.onMenuAction(201);
			break;
		case R.id.sell_id:
			this.listener.onMenuAction(202);
			break;
		case R.id.buy_id:
			this.listener.onMenuAction(203);
			break;
		}
	}

	protected SymbolDetailMenuView() {
		super(null);
	}

	public SymbolDetailMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LinearLayout bar = new LinearLayout(context);
		// The first button is not kept in a field; its taps reach onClick but do nothing.
		addButton(bar, R.id.condition_deal_id, "条件单");
		selfButton = addButton(bar, R.id.self_id, "加自选");
		sellButton = addButton(bar, R.id.sell_id, "卖出");
		buyButton = addButton(bar, R.id.buy_id, "买入");
		// -1 is MATCH_PARENT, so the bar fills this view.
		addView(bar, new FrameLayout.LayoutParams(-1, -1));
	}

	/**
	 * Each button has width 0 and weight 1, so the four buttons share the bar's width equally and
	 * fill its height.
	 */
	private TextView addButton(LinearLayout bar, int id, String text) {
		TextView button = new TextView(getContext());
		button.setId(id);
		button.setText(text);
		button.setGravity(Gravity.CENTER);
		button.setOnClickListener(this);
		bar.addView(button, new LinearLayout.LayoutParams(0, -1, 1));
		return button;
	}

	public void setActionListener(SymbolMarker listener) {
		this.listener = listener;
	}

	/** Marks the symbol as in the watchlist; a tap then removes it. */
	public void setFavorite() {
		selfButton.setSelected(true);
		selfButton.setText("删自选");
	}

	public void clearFavorite() {
		selfButton.setSelected(false);
		selfButton.setText("加自选");
	}

	public void setBuyEnabled(boolean enabled) {
		buyButton.setEnabled(enabled);
	}

	public void setSellEnabled(boolean enabled) {
		sellButton.setEnabled(enabled);
	}

}
