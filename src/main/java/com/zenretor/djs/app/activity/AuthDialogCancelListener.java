/*
 * Dialog button listener holding an AuthActivity; its click handler takes no action of its own.
 */
package com.zenretor.djs.app.activity;

import android.content.DialogInterface;

final class AuthDialogCancelListener implements DialogInterface.OnClickListener
{
    final AuthActivity activity;
    
    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
    }

    AuthDialogCancelListener(final AuthActivity authactivity)
    {
        activity = authactivity;
    }
}
