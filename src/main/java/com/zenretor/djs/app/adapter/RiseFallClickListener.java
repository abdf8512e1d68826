/*
 * Shared click handler for the rise/fall boxes. It acts only on views whose id is
 * rise_fall_item_id, passing the adapter to onRiseFallClick, and ignores any other view.
 */
package com.zenretor.djs.app.adapter;

import android.view.View;

import com.lorsaren.dianzheng.R;

final class RiseFallClickListener
    implements android.view.View.OnClickListener {

    RiseFallClickListener(QuoteTaxisAdapter adapter) {
        this.adapter = adapter;
    }

    final QuoteTaxisAdapter adapter;
    public final void onClick(View view) {
        switch(view.getId()) {
        default:
            break;

        case R.id.rise_fall_item_id:
        	adapter.listener.onRiseFallClick(adapter);
            break;
        }
    }
}
