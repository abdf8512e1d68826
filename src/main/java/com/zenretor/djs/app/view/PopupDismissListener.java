package com.zenretor.djs.app.view;

import android.widget.PopupWindow;

/**
 * Dismissal triggers no action; the stored owner is not read here.
 */
final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final PageItemLongClickListener owner;
	PopupDismissListener(PageItemLongClickListener b){
		this.owner=b;
	}

	@Override
	public final void onDismiss(){
	}
}
