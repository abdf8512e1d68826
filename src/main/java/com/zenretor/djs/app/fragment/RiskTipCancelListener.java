/*
 * Click listener tied to a RiskTipFragment; on click it looks up the fragment's result listener
 * when one is set.
 */
package com.zenretor.djs.app.fragment;

import android.view.View;

final class RiskTipCancelListener implements View.OnClickListener {
    final RiskTipFragment fragment;
    RiskTipCancelListener(RiskTipFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        if (this.fragment.resultListener != null) {
            RiskTipResultListener listener = this.fragment.resultListener;
        }
    }
}
