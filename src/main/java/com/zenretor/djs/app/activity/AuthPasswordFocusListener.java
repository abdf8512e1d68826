/*
 * Shows or hides the password field's clear button and switches the password underline color as
 * that field gains or loses focus.
 */
package com.zenretor.djs.app.activity;

import android.view.View;

import com.zenretor.api.util.TextUtil;
import com.lorsaren.dianzheng.R;

final class AuthPasswordFocusListener implements View.OnFocusChangeListener {
	final AuthActivity activity;
	@Override
	public final void onFocusChange(final View view, final boolean hasFocus) {
		if (hasFocus) {
			// Unlike the account field, emptiness here is judged by TextUtil.isBlank, and the
			// button is hidden again when the text is blank.
			this.activity.clearPasswordView.setVisibility((!TextUtil.isBlank(this.activity.pwdEdit.getText().toString()) ? View.VISIBLE : View.GONE));
		} else {
			this.activity.clearPasswordView.setVisibility(View.GONE);
		}
		this.activity.passwordLine.setBackgroundColor((hasFocus ? this.activity.getResources().getColor(R.color.login_line_focus)
				: this.activity.getResources().getColor(R.color.login_line_normal)));
	}
	AuthPasswordFocusListener(final AuthActivity activity) {
		this.activity = activity;
	}
}
