/*
 * Dialog button listener that ends the whole process with exit status 1 on any click, whatever
 * button index it receives.
 */
package com.zenretor.djs.app.activity;

import android.content.DialogInterface;

final class AuthDialogExitListener implements DialogInterface.OnClickListener 
{
    final AuthActivity activity;
    
    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        System.exit(1);
    }

    AuthDialogExitListener(AuthActivity authactivity)
    {
        activity = authactivity;
    }
}
