package com.zenretor.djs.app.view;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lorsaren.dianzheng.R;

public class SymbolDetailTitleView extends FrameLayout implements View.OnClickListener{
	SymbolDetailAction listener;
	PopupWindow popupWindow;
	private int tradeType;

	/**
	 * The reference is cleared even when the popup was not showing, so a new one is always built
	 * on the next open.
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

	/**
	 * Reports whether the popup is open, not whether this view is visible.
	 */
	@Override
	public boolean isShown() {
		return this.isPopupShowing();
	}

	@Override
	public void onClick(View v) {
		if (this.listener == null) {
			return;
		}
		switch (v.getId()) {
		case R.id.right_id:
			break;
		case R.id.left_id:
			break;
		case R.id.trade_id:
			break;
		case R.id.more_id:
			// A second tap on more closes the open popup instead of opening another.
			if (this.isPopupShowing()) {
				this.dismissPopup();
				return;
			}
			this.dismissPopup();
			final LayoutInflater inflater = LayoutInflater
					.from(this.getContext());
			final View layout = inflater.inflate(
					R.layout.activity_symbol_detail_title_popup, null);// 关联弹出窗口布局
			layout.setOnClickListener(new TitleClickListener(this));// 单击布局监听

			ListView listView = (ListView) layout
					.findViewById(R.id.listview_id);// 实例化ListView
			MenuConfig menuConfig = new MenuConfig(this.getContext(),
					tradeType);
			ListAdapter listAdapter = new TitlePopupAdapter(this.getContext(),
					menuConfig.getMenuIcons(), menuConfig.getMenuNames());// 实例化适配器
			listView.setAdapter(listAdapter);// 关联适配器
			listView.setOnKeyListener(new PopupKeyListener(this));// 监听ListView的按下事件,并与返回符关联
			// Ids line up by index with the icons and names given to the adapter.
			final int[] ids = menuConfig.getMenuIds();

			listView.setOnItemClickListener(new PopupItemClickListener(this,
					ids));// 监听ListView的单击事件
			// -1 is MATCH_PARENT in both directions; color 0 gives a fully transparent background.
			this.popupWindow = new PopupWindow(layout, -1, -1);
			this.popupWindow.setFocusable(true);// 设置弹出窗口获得焦点
			this.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
			this.popupWindow.showAsDropDown((View) this, 0, 0);
			break;
		case R.id.back_id:
			break;

		}
	}

	protected SymbolDetailTitleView() {
		super(null);
	}

}
