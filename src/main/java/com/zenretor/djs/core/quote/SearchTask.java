/*
 * Timer task that sends the search request for the owner's current keyword once the delay set in
 * SearchPresenter.scheduleSearch has passed.
 */
package com.zenretor.djs.core.quote;

import com.zenretor.djs.market.QuoteListRequest;
import com.zenretor.djs.market.QuoteSymbol;

import java.util.TimerTask;

final class SearchTask extends TimerTask
{
    final SearchPresenter owner;

    private SearchTask(SearchPresenter owner)
    {
        this.owner = owner;
    }

    /**
     * The byte argument only selects this constructor; its value is ignored.
     */
    SearchTask(SearchPresenter owner, byte unused)
    {
        this(owner);
    }

    @Override
    public final void run()
    {
        // A null or empty keyword sends nothing.
        if ((this.owner.keyword != null) && (!this.owner.keyword.equals("")))
        {
            QuoteListRequest request = new QuoteListRequest();
            QuoteSymbol symbol = new QuoteSymbol();
            symbol.symbol = this.owner.keyword;
            request.items.add(symbol);
            this.owner.sendRequest(request);
        }
    }
}
