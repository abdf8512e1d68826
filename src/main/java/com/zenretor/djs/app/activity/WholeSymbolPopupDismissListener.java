/*
 * When the quick trade popup closes, clears the activity's popupShowing flag through the
 * long-click listener, so canRefresh allows pull-to-refresh again.
 */
package com.zenretor.djs.app.activity;

import android.widget.PopupWindow;

final class WholeSymbolPopupDismissListener implements PopupWindow.OnDismissListener
{
    final WholeSymbolItemLongClickListener longClickListener;
    WholeSymbolPopupDismissListener(WholeSymbolItemLongClickListener longClickListener)
    {
        this.longClickListener = longClickListener;
    }
    @Override
    public final void onDismiss()
    {
        this.longClickListener.activity.popupShowing = false;
    }
}
