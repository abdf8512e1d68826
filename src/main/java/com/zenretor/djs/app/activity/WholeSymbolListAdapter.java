/*
 * Market list adapter for the whole-symbol screen that gives every bound row full width and a
 * fixed height.
 */
package com.zenretor.djs.app.activity;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;

import com.zenretor.djs.app.adapter.MarketListAdapter;
import com.zenretor.djs.app.view.ListHeaderHelper;
import com.zenretor.djs.app.view.MarketListView;
import com.lorsaren.dianzheng.R;

import java.util.List;

final class WholeSymbolListAdapter extends MarketListAdapter 
{
    public WholeSymbolListAdapter(final Context context, final MarketListView listView, final ListHeaderHelper listHeaderHelper, final List items) {
        super(context, listView, listHeaderHelper, items);
    }
    
    @Override
    protected final void onItemBound(final View view) {
        // -1 is MATCH_PARENT; the height comes from the quote_taxis_item_height2 dimension, cut to
        // whole pixels by the int cast.
        view.setLayoutParams(new AbsListView.LayoutParams(-1, (int)this.context.getResources().getDimension(R.dimen.quote_taxis_item_height2)));
    }
}
