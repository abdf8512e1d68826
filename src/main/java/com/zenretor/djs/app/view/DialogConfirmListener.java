package com.zenretor.djs.app.view;

import android.app.Dialog;
import android.view.View;

final class DialogConfirmListener implements android.view.View.OnClickListener {
	final CustomDialog owner;
	private final Dialog dialog;
	DialogConfirmListener(CustomDialog a, Dialog b){
		this.owner=a;
		this.dialog = b;
	}
	
	@Override
	public final void onClick(View v) {
		// The caller's listener runs before the dialog is cancelled and receives 1 as the button
		// value.
		if (owner.positiveListener!=null) {
			owner.positiveListener.onClick(dialog, 1);
		}
		dialog.cancel();
		CustomDialog.access$1100(owner);
	}
}
