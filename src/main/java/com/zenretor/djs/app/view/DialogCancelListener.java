package com.zenretor.djs.app.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

final class DialogCancelListener implements android.view.View.OnClickListener {
	final CustomDialog owner;
	private final Dialog dialog;
	DialogCancelListener(CustomDialog owner, Dialog dialog){
		this.owner=owner;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		// The caller's listener runs before the dialog is cancelled and receives BUTTON_NEGATIVE as
		// the button value.
		if (null!=owner.negativeListener) {
			owner.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
		}		
		dialog.cancel();
		CustomDialog.clearDialog(owner);
	}
}
