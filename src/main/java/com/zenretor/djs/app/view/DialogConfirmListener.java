package com.zenretor.djs.app.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

final class DialogConfirmListener implements android.view.View.OnClickListener {
	final CustomDialog owner;
	private final Dialog dialog;
	DialogConfirmListener(CustomDialog owner, Dialog dialog){
		this.owner=owner;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		// The caller's listener runs before the dialog is cancelled and receives BUTTON_POSITIVE as
		// the button value.
		if (owner.positiveListener!=null) {
			owner.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
		}
		dialog.cancel();
		CustomDialog.clearDialog(owner);
	}
}
