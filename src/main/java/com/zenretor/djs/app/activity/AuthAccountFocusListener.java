package com.zenretor.djs.app.activity;

import android.view.View;

import com.zenretor.api.util.TextUtil;
import com.lorsaren.dianzheng.R;

final class AuthAccountFocusListener implements View.OnFocusChangeListener {
	final AuthActivity activity;
	@Override
	public final void onFocusChange(final View view, final boolean b) {
		if (b) {
			// On focus, clearPasswordView shows only when pwdEdit is not blank.
			this.activity.clearPasswordView.setVisibility((!TextUtil.isBlank(this.activity.pwdEdit.getText().toString()) ? 0 : 8));
		} else {
			// Losing focus always hides it, whatever the text.
			this.activity.clearPasswordView.setVisibility(8);
		}
		this.activity.passwordLine.setBackgroundColor((b ? this.activity.getResources().getColor(R.color.login_line_focus)
				: this.activity.getResources().getColor(R.color.login_line_normal)));
	}
	AuthAccountFocusListener(final AuthActivity activity) {
		this.activity = activity;
	}
}
