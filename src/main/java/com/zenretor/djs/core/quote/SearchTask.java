package com.zenretor.djs.core.quote;

import com.zenretor.djs.market.QuoteListRequest;
import com.zenretor.djs.market.QuoteSymbol;

import java.util.TimerTask;

/**
 * Timer job that sends one search for the owner's keyword as read when it fires. A null or empty
 * keyword sends nothing.
 */
final class SearchTask extends TimerTask
{
    final SearchPresenter owner;

    private SearchTask(SearchPresenter paramSearchPresenter)
    {
        this.owner = paramSearchPresenter;
    }

    /**
     * The byte argument is ignored and only selects this constructor.
     */
    SearchTask(SearchPresenter paramSearchPresenter, byte paramByte)
    {
        this(paramSearchPresenter);
    }

    @Override
    public final void run()
    {
        if ((this.owner.keyword != null) && (!this.owner.keyword.equals("")))
        {
            SearchPresenter localSearchPresenter = this.owner;
            String str = this.owner.keyword;
            QuoteListRequest localQuoteListRequest = new QuoteListRequest();
            QuoteSymbol localQuoteSymbol = new QuoteSymbol();
            localQuoteSymbol.symbol = str;
            localQuoteListRequest.items.add(localQuoteSymbol);
            localSearchPresenter.sendRequest(localQuoteListRequest);
        }
    }
}
