package com.zenretor.djs.core.quote;

import com.zenretor.djs.market.goods.BomType;
import com.zenretor.djs.market.goods.GoodsInfoRequest;
import com.zenretor.djs.market.goods.GoodsQuoteItem;
import com.zenretor.djs.quote.model.MarketData;
import com.zenretor.djs.quote.model.StockInfo;

/**
 * Sends the goods-info request for the market named by the front page title, off the calling
 * thread. If the title is not a known market name, nothing is sent.
 */
final class QuoteRequestThread extends Thread
{
    final QuoteListPresenter presenter;

    QuoteRequestThread(QuoteListPresenter paramQuoteListPresenter)
    {
        this.presenter = paramQuoteListPresenter;
    }

    @Override
    public final void run()
    {
        StockInfo localStockInfo = (StockInfo)MarketData.marketsByName.get(this.presenter.frontPageView.getTitle());
        if (localStockInfo != null)
        {
            String[] localArrayOfString = { localStockInfo.code };
            QuoteListPresenter localQuoteListPresenter = this.presenter;
            GoodsInfoRequest localGoodsInfoRequest = new GoodsInfoRequest();
            GoodsQuoteItem localGoodsQuoteItem = new GoodsQuoteItem();
            localGoodsQuoteItem.name = new StringBuilder().append(100).toString();
            localGoodsQuoteItem.code = new StringBuilder().append(0).toString();
            localGoodsQuoteItem.tCode = "0";
            BomType localBomType = new BomType();
            localBomType.code = localArrayOfString[0];
            localBomType.type = "1";
            localGoodsQuoteItem.bom = localBomType;
            localGoodsInfoRequest.items.add(localGoodsQuoteItem);
            localQuoteListPresenter.sendRequest(localGoodsInfoRequest);
        }
    }
}
