/*
 * Sends a goods-info request for the market named by the bound page's title, and does so on its
 * own thread. bindFrontPage starts it right after storing the page.
 */
package com.zenretor.djs.core.quote;

import com.zenretor.djs.market.goods.BomType;
import com.zenretor.djs.market.goods.GoodsInfoRequest;
import com.zenretor.djs.market.goods.GoodsQuoteItem;
import com.zenretor.djs.quote.model.MarketData;
import com.zenretor.djs.quote.model.StockInfo;

final class QuoteRequestThread extends Thread
{
    final QuoteListPresenter presenter;

    QuoteRequestThread(QuoteListPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public final void run()
    {
        // An unknown title finds no market, and then nothing is sent.
        StockInfo market = (StockInfo)MarketData.marketsByName.get(this.presenter.frontPageView.getTitle());
        if (market != null)
        {
            GoodsInfoRequest request = new GoodsInfoRequest();
            GoodsQuoteItem item = new GoodsQuoteItem();
            item.name = "100";
            item.code = "0";
            item.tCode = "0";
            BomType bom = new BomType();
            // The request carries the market's code; the other fields are fixed values.
            bom.code = market.code;
            bom.type = "1";
            item.bom = bom;
            request.items.add(item);
            this.presenter.sendRequest(request);
        }
    }
}
