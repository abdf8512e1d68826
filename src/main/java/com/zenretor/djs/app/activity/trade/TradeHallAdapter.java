/*
 * Feeds the trade hall product list. Each row shows one TradeProduct from the page's products
 * list, with its latest, highest and lowest prices colored against the base price, and buy and
 * sell buttons that open the order screen for that row.
 */
package com.zenretor.djs.app.activity.trade;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenretor.djs.protocol.trade.TradeProduct;
import com.lorsaren.dianzheng.R;
import com.lorsaren.widget.TradeOrderButton;

final class TradeHallAdapter extends BaseAdapter
{
    final TradeHallPage page;

    TradeHallAdapter(TradeHallPage tradeHallPage)
    {
        page = tradeHallPage;
    }

    @Override
    public final int getCount()
    {
        // The page's list is read on every call, so after onEvent swaps in a new list,
        // notifyDataSetChanged picks up its size.
        return page.products.size();
    }

    @Override
    public final Object getItem(int i)
    {
        // getItem and getItemId return fixed values because getView reads products directly.
        return null;
    }

    @Override
    public final long getItemId(int i)
    {
        return 0L;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewgroup)
    {
        TradeProduct product = (TradeProduct)page.products.get(position);
        // A recycled row view is reused; only a missing view is inflated, with no parent.
        if (view == null)
            view = LayoutInflater.from(page.context).inflate(R.layout.item_lv_trade_product, null);

        TextView nameText = (TextView)view.findViewById(R.id.tv_product_name);
        TextView newPriceText = (TextView)view.findViewById(R.id.tv_new_price);
        TextView timeText=(TextView)view.findViewById(R.id.tv_current_time);
        TextView highestText = (TextView)view.findViewById(R.id.tv_highest_price);
        TextView lowestText = (TextView)view.findViewById(R.id.tv_lowest_price);
        TradeOrderButton sellButton = (TradeOrderButton)view.findViewById(R.id.orderbtnSellPrice);
        TradeOrderButton buyButton = (TradeOrderButton)view.findViewById(R.id.orderbtnBuyPrice);

        // New listeners are attached on every call because a recycled view may have shown another
        // position; each one captures the current position.
        sellButton.setOnClickListener(new TradeHallSellClickListener(this, position));
        buyButton.setOnClickListener(new TradeHallBuyClickListener(this, position));

        // A null product leaves the texts and prices unset, but the buttons still get their
        // listeners.
        if (product != null) {
            nameText.setText(product.name);

            newPriceText.setText(product.newPrice);
            // compareColor gives red above the base, green below, and white when equal or when
            // either string is empty or "-". For example, newPrice "12.5" against basePrice "12.0"
            // gives red.
            newPriceText.setTextColor(page.compareColor(product.newPrice, product.basePrice));

            highestText.setText(product.highestPrice);
            highestText.setTextColor(page.compareColor(product.highestPrice, product.basePrice));

            lowestText.setText(product.lowestPrice);
            lowestText.setTextColor(page.compareColor(product.lowestPrice, product.basePrice));

            buyButton.setPrice(product.buyPrice);
            sellButton.setPrice(product.sellPrice);
        }
        return view;
    }

}
