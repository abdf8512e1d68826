/*
 * Lets the menu key close the title view's popup while it is showing.
 */
package com.zenretor.djs.app.view;

import android.view.KeyEvent;
import android.view.View;

/**
 * Popup键盘监听器
 */
final class PopupKeyListener implements View.OnKeyListener {
	final SymbolDetailTitleView titleView;
	
	/**
	 * 构造函数
	 * @param titleView
	 */
	PopupKeyListener(SymbolDetailTitleView titleView) {
		this.titleView = titleView;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU && this.titleView.popupWindow.isShowing()) {
			//菜单键
			this.titleView.popupWindow.dismiss();
		}
		// Returning false leaves the key event unconsumed, so the menu key still reaches other
		// handlers.
		return false;
	}

}
