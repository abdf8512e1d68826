/*
 * Closes the detail table screen when the back button is tapped, which returns to the screen that
 * opened it.
 */
package com.zenretor.djs.app.activity.trade;

import android.view.View;

final class TradeTableDetailBackListener implements View.OnClickListener {

    final TradeTableDetail activity;

    TradeTableDetailBackListener(TradeTableDetail tradeTableDetail) {
        activity = tradeTableDetail;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
