/*
 * Updates the account field's decorations as it gains or loses focus: the clear button, the
 * drop-down arrow and the underline color.
 */
package com.zenretor.djs.app.activity;

import android.view.View;

import com.lorsaren.dianzheng.R;

final class AuthAccountFocusListener implements View.OnFocusChangeListener {
	final AuthActivity activity;
	@Override
	public final void onFocusChange(final View view, final boolean hasFocus) {
		// On blur the arrow turns INVISIBLE and keeps its layout space, while the clear button is
		// removed with GONE.
		if (!hasFocus) {
			this.activity.clearNameView.setVisibility(View.GONE);
			this.activity.accountArrow.setVisibility(View.INVISIBLE);
		} else {
			// On focus the clear button appears only for a non-empty name; with an empty name its
			// visibility is left as it was.
			if (!this.activity.nameEdit.getText().toString().equals("")) {
				this.activity.clearNameView.setVisibility(View.VISIBLE);
			}
			this.activity.accountArrow.setVisibility(View.VISIBLE);
		}
		this.activity.accountLine.setBackgroundColor((hasFocus ? this.activity.getResources().getColor(R.color.login_line_focus)
				: this.activity.getResources().getColor(R.color.login_line_normal)));
	}
	AuthAccountFocusListener(final AuthActivity activity) {
		this.activity = activity;
	}
}
