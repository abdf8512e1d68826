package com.lorsaren.fasttrade;

final class DelayedRefresh implements Runnable {
    final FastTrade trade;

    DelayedRefresh(FastTrade trade2) {
        this.trade = trade2;
    }

    @Override
    public final void run() {
        // Defers quoteHelper.refresh until this Runnable is actually run.
        trade.quoteHelper.refresh();
    }
}
