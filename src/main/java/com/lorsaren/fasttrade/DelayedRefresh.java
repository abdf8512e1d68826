/*
 * Runnable that, when run, refreshes the quote helper of the given FastTrade.
 */
package com.lorsaren.fasttrade;

final class DelayedRefresh implements Runnable {
    final FastTrade trade;

    DelayedRefresh(FastTrade trade) {
        this.trade = trade;
    }

    @Override
    public final void run() {
        trade.quoteHelper.refresh();
    }
}
