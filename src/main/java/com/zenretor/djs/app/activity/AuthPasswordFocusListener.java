package com.zenretor.djs.app.activity;

import android.view.View;

import com.lorsaren.dianzheng.R;

final class AuthPasswordFocusListener implements View.OnFocusChangeListener {
	final AuthActivity activity;
	@Override
	public final void onFocusChange(final View view, final boolean b) {
		// Losing focus hides clearNameView (GONE) and accountArrow (INVISIBLE, so its space is
		// kept).
		if (!b) {
			this.activity.clearNameView.setVisibility(8);
			this.activity.accountArrow.setVisibility(4);
		} else {
			// On focus, clearNameView shows only when nameEdit has text.
			if (!this.activity.nameEdit.getText().toString().equals("")) {
				this.activity.clearNameView.setVisibility(0);
			}
			this.activity.accountArrow.setVisibility(0);
		}
		// The underline colour follows the focus state.
		this.activity.accountLine.setBackgroundColor((b ? this.activity.getResources().getColor(R.color.login_line_focus)
				: this.activity.getResources().getColor(R.color.login_line_normal)));
	}
	AuthPasswordFocusListener(final AuthActivity activity) {
		this.activity = activity;
	}
}
