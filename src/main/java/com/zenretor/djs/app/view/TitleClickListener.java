/*
 * Closes the title view's popup on any click of the view it is attached to.
 */
package com.zenretor.djs.app.view;

import android.view.View;

/**
 * 标题点击监听器
 */
final class TitleClickListener implements View.OnClickListener {
	final SymbolDetailTitleView titleView;
	
	/**
	 * 构造函数
	 * @param titleView
	 */
	TitleClickListener(SymbolDetailTitleView titleView) {
		this.titleView = titleView;
	}

	@Override
	public void onClick(View v) {
		this.titleView.dismissPopup();
	}
}
