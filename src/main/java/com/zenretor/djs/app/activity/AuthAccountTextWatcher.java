/*
 * Text watcher that passes the account field's current text to AuthActivity.onAccountTextChanged.
 */
package com.zenretor.djs.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Reports the account text to the activity on every change.
 */
final class AuthAccountTextWatcher implements TextWatcher {
	final AuthActivity activity;
	@Override
	public final void afterTextChanged(final Editable editable) {
		AuthActivity.onAccountTextChanged(this.activity, editable.toString());
	}
	
	@Override
	public final void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
	}
	
	@Override
	public final void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
		// This fires before afterTextChanged, so each edit reaches onAccountTextChanged twice:
		// first with this CharSequence, then with the Editable's text.
		AuthActivity.onAccountTextChanged(this.activity, charSequence.toString());
	}
	AuthAccountTextWatcher(final AuthActivity activity) {
		this.activity = activity;
	}
}
