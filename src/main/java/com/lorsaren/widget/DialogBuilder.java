/*
 * Chaining wrapper over AlertDialog.Builder: each setter forwards to the platform builder and
 * returns this. build only creates the dialog, so the caller must still show it.
 */
package com.lorsaren.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 提示框构造器.
 */
public final class DialogBuilder {

	private final AlertDialog.Builder builder;

	public DialogBuilder(Context context) {
		builder = new AlertDialog.Builder(context);
	}

	public DialogBuilder setTitle(CharSequence title) {
		builder.setTitle(title);
		return this;
	}

	public DialogBuilder setMessage(CharSequence message) {
		builder.setMessage(message);
		return this;
	}

	public DialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
		builder.setPositiveButton(text, listener);
		return this;
	}

	public DialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
		builder.setNegativeButton(text, listener);
		return this;
	}

	public AlertDialog build() {
		return builder.create();
	}
}
