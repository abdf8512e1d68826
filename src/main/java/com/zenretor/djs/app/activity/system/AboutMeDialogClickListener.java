/*
 * Handles a dialog button by calling AboutMeActivity.startUpgrade with the context given at
 * construction.
 */
package com.zenretor.djs.app.activity.system;

import android.content.Context;
import android.content.DialogInterface;

final class AboutMeDialogClickListener
  implements DialogInterface.OnClickListener
{
  /**
   * Kept from construction because the click callback only receives the dialog and button index,
   * while startUpgrade needs a context.
   */
  private final Context context;
  private final DialogInterface.OnClickListener delegate;

  AboutMeDialogClickListener(Context context1)
  {
    context = context1;
    delegate = null;
  }

  @Override
  public final void onClick(DialogInterface dialoginterface, int i)
  {
    AboutMeActivity.startUpgrade(context);
    if (delegate != null)
    {
      delegate.onClick(dialoginterface, i);
      return;
    }
  }
}
