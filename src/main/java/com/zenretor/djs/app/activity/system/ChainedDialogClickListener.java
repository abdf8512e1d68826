/*
 * Dialog click listener that forwards the dialog and button index to a delegate listener when one
 * is set, and otherwise does nothing.
 */
package com.zenretor.djs.app.activity.system;

import android.content.DialogInterface;

final class ChainedDialogClickListener implements DialogInterface.OnClickListener
{

	private final android.content.DialogInterface.OnClickListener delegate = null;

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		if (delegate != null)
			delegate.onClick(dialoginterface, i);
	}
}
