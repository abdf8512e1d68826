/*
 * Confirm-click listener that reports the fragment's checkbox to its result listener: 1 if
 * checked, 0 if not. It is skipped when no listener is set.
 */
package com.zenretor.djs.app.fragment;

import android.view.View;

final class RiskTipConfirmListener implements View.OnClickListener {
    final RiskTipFragment fragment;
    RiskTipConfirmListener(RiskTipFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        if (this.fragment.resultListener != null) {
            this.fragment.resultListener.onResult(this.fragment.checkBox.isChecked() ? 1 : 0);
        }
    }
}
