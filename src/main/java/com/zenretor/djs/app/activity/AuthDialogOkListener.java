/*
 * Dialog button listener that hands every click, whatever the button index, to
 * AuthActivity.confirmDialog for its activity.
 */
package com.zenretor.djs.app.activity;

import android.content.DialogInterface;

final class AuthDialogOkListener implements DialogInterface.OnClickListener 
{
    final AuthActivity activity;
    AuthDialogOkListener(AuthActivity authactivity)
    {
        activity = authactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        AuthActivity.confirmDialog(activity);
    }
}
