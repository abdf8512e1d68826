/*
 * When the account popup closes, informs AuthActivity and plays the default rotation on the
 * account arrow.
 */
package com.zenretor.djs.app.activity;

import android.widget.PopupWindow;

final class AuthPopupDismissListener implements PopupWindow.OnDismissListener 
{
    final AuthActivity activity;
    AuthPopupDismissListener(AuthActivity authactivity)
    {
        activity = authactivity;
    }
    @Override
    public final void onDismiss()
    {
    	AuthActivity.onPopupDismissed(this.activity);
        // Gets half the arrow's height, then half its width, read at dismiss time; a 40-wide,
        // 24-high arrow gives 12 and 20.
        this.activity.accountArrow.startAnimation(AuthActivity.createDefaultRotateAnimation(this.activity.accountArrow.getHeight() / 2, this.activity.accountArrow.getWidth() / 2));
    }
}
