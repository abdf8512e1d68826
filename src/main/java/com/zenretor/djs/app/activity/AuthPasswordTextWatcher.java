/*
 * Keeps the password clear button in step with the field's text and reports that text to
 * AuthActivity.onPasswordTextChanged.
 */
package com.zenretor.djs.app.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class AuthPasswordTextWatcher implements TextWatcher {
	final AuthActivity activity;
	@Override
	public final void afterTextChanged(final Editable editable) {
		// Only the exact empty string hides the button; any other text, spaces included, shows it.
		this.activity.clearPasswordView.setVisibility(("".equals(editable.toString()) ? View.GONE : View.VISIBLE));
		AuthActivity.onPasswordTextChanged(this.activity, editable.toString());
	}
	@Override
	public final void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
	}
	@Override
	public final void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
		// Each edit reports twice: here first, then again from afterTextChanged.
		AuthActivity.onPasswordTextChanged(this.activity, charSequence.toString());
	}
	AuthPasswordTextWatcher(final AuthActivity activity) {
		this.activity = activity;
	}
}
