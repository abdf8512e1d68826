/*
 * Popup dismiss listener tied to a PageItemLongClickListener; onDismiss does nothing.
 */
package com.zenretor.djs.app.view;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final PageItemLongClickListener owner;
	PopupDismissListener(PageItemLongClickListener owner){
		this.owner=owner;
	}

	@Override
	public final void onDismiss(){
	}
}
