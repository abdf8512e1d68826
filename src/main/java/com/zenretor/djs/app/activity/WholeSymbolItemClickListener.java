package com.zenretor.djs.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenretor.djs.app.view.StockRow;

import java.io.Serializable;

/**
 * A tap on a row of the full market list opens the detail screen of that symbol, as a tap on a
 * market page row does.
 */
final class WholeSymbolItemClickListener implements AdapterView.OnItemClickListener
{
    final WholeSymbolListActivity activity;
    WholeSymbolItemClickListener(WholeSymbolListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        Intent intent = new Intent(activity, SymbolDetailActivity.class);
        intent.putExtra("commodityList", (Serializable) activity.commodityList);
        intent.putExtra("current_data", (StockRow) activity.adapter.getItem(position));
        activity.startActivity(intent);
    }
}
