/*
 * A title bar built in code with back, left, right, trade and more buttons around a centered
 * title, forwarding taps as action codes to a SymbolDetailAction listener. The more button toggles
 * a full-size popup list whose icons, names and item ids come from a MenuConfig built for the
 * stored page type. The popup's own click and key listeners are given this view. isShown is
 * overridden to report whether that popup is open.
 */
package com.zenretor.djs.app.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorsaren.dianzheng.R;

public class SymbolDetailTitleView extends FrameLayout implements View.OnClickListener{
	SymbolDetailAction listener;
	PopupWindow popupWindow;
	private int tradeType;
	private TextView titleText;

	/**
	 * Closes the popup if it is open and always drops the reference, so the next tap on more
	 * builds a fresh popup.
	 */
	final void dismissPopup() {
		if (this.isPopupShowing()) {
			this.popupWindow.dismiss();
		}
		this.popupWindow = null;
	}

	private boolean isPopupShowing() {
		return this.popupWindow != null
				&& this.popupWindow.isShowing();// 判断弹出窗口是否弹出
	}

	@Override
	public boolean isShown() {
		return this.isPopupShowing();
	}

	@Override
	public void onClick(View v) {
		// With no listener, every tap is ignored, including more, so the popup cannot open either.
		if (this.listener == null) {
			return;
		}
		// Codes sent: back 100, trade 101, left 103, right 105.
		switch (v.getId()) {
		case R.id.right_id:
			this.listener.onAction(105);
			break;
		case R.id.left_id:
			this.listener.onAction(103);
			break;
		case R.id.trade_id:
			this.listener.onAction(101);
			break;
		case R.id.more_id:
			// A second tap on more closes an open popup instead of reopening it.
			if (this.isPopupShowing()) {
				this.dismissPopup();
				return;
			}
			// Clears any reference left over from a popup that is no longer showing before
			// building the new one.
			this.dismissPopup();
			final LayoutInflater inflater = LayoutInflater
					.from(this.getContext());
			final View layout = inflater.inflate(
					R.layout.activity_symbol_detail_title_popup, null);// 关联弹出窗口布局
			layout.setOnClickListener(new TitleClickListener(this));// 单击布局监听

			ListView listView = (ListView) layout
					.findViewById(R.id.listview_id);// 实例化ListView
			// The menu depends on tradeType, so setPageType has to be called before more is tapped
			// for the popup to match the page.
			MenuConfig menuConfig = new MenuConfig(this.getContext(),
					tradeType);
			ListAdapter listAdapter = new TitlePopupAdapter(this.getContext(),
					menuConfig.getMenuIcons(), menuConfig.getMenuNames());// 实例化适配器
			listView.setAdapter(listAdapter);// 关联适配器
			listView.setOnKeyListener(new PopupKeyListener(this));// 监听ListView的按下事件,并与返回符关联
			// The ids come from the same MenuConfig that supplied the adapter's icons and names.
			final int[] ids = menuConfig.getMenuIds();

			listView.setOnItemClickListener(new PopupItemClickListener(this,
					ids));// 监听ListView的单击事件
			this.popupWindow = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			this.popupWindow.setFocusable(true);// 设置弹出窗口获得焦点
			this.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			// Anchored just below this view, with no offset.
			this.popupWindow.showAsDropDown(this, 0, 0);
			break;
		case R.id.back_id:
			this.listener.onAction(100);
			break;

		}
	}

	protected SymbolDetailTitleView() {
		super(null);
	}

	public SymbolDetailTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LinearLayout bar = new LinearLayout(context);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		addButton(bar, R.id.back_id, "返回");
		addButton(bar, R.id.left_id, "<");
		titleText = new TextView(context);
		titleText.setGravity(Gravity.CENTER);
		// The title takes the remaining width through weight 1, between the left and right
		// buttons.
		bar.addView(titleText, new LinearLayout.LayoutParams(0, -2, 1));
		addButton(bar, R.id.right_id, ">");
		addButton(bar, R.id.trade_id, "交易");
		addButton(bar, R.id.more_id, "更多");
		addView(bar, new FrameLayout.LayoutParams(-1, -1));
	}

	private void addButton(LinearLayout bar, int id, String text) {
		TextView button = new TextView(getContext());
		button.setId(id);
		button.setText(text);
		button.setGravity(Gravity.CENTER);
		button.setPadding(8, 0, 8, 0);
		button.setOnClickListener(this);
		// -2 and -1 mean WRAP_CONTENT width and MATCH_PARENT height.
		bar.addView(button, new LinearLayout.LayoutParams(-2, -1));
	}

	/** The page type picks the popup menu; 35072 (K-line) adds the average-line item. */
	public void setPageType(int pageType) {
		this.tradeType = pageType;
	}

	public void setActionListener(SymbolDetailAction listener) {
		this.listener = listener;
	}

	public void setTitle(String title) {
		titleText.setText(title);
	}

}
