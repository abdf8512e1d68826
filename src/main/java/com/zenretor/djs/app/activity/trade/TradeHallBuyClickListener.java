/*
 * Starts a buy order for one product row of the trade hall. On click it shows a short toast with
 * the row position, then opens TradeOpenPosition with the product name, direction "B" and the
 * product's buy price, sliding it in from the bottom.
 */
package com.zenretor.djs.app.activity.trade;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lorsaren.dianzheng.R;

final class TradeHallBuyClickListener implements android.view.View.OnClickListener
{
    final TradeHallAdapter adapter;
    private final int position;

    TradeHallBuyClickListener(TradeHallAdapter tradeHallAdapter, int i)
    {
        adapter = tradeHallAdapter;
        position = i;
    }

    @Override
    public final void onClick(View view)
    {
        Toast.makeText(adapter.page.context, "买入 position:" + position, 0).show();

        TradeHallPage page = adapter.page;

        Intent intent = new Intent();
        intent.setClass(page.context, TradeOpenPosition.class);
        // The product is looked up at click time, so it comes from the list as it is then, not
        // from when the row was drawn.
        com.zenretor.djs.protocol.trade.TradeProduct product = (com.zenretor.djs.protocol.trade.TradeProduct) page.products.get(position);
        intent.putExtra("product", product.name).putExtra("direction", "B").putExtra("price", product.buyPrice);
        page.context.startActivity(intent);
        ((Activity) page.context).overridePendingTransition(R.anim.push_bottom_in, R.anim.push_none);
    }
}
