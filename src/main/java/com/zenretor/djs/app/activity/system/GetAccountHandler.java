/*
 * Routes messages for the account page: what 1 stops the web view loading, and any other value
 * shows the activity's dialog.
 */
package com.zenretor.djs.app.activity.system;

import android.os.Handler;
import android.os.Message;

final class GetAccountHandler extends Handler
{
  final GetAccountActivity activity;

  GetAccountHandler(GetAccountActivity getaccountactivity)
  {
    super();
    activity = getaccountactivity;
  }

  @Override
  public final void handleMessage(Message message)
  {
    // Only GetAccountWebViewClient's error path sends 1; every other what value falls to showing
    // the dialog.
    if (message.what == 1)
    {
      activity.webView.stopLoading();
      return ;
    }
    else
    {
      activity.dialog.show();
      return ;
    }
  }
}
