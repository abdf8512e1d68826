/*
 * Holds the page's trade request; refresh sends only the product query and leaves the reply to the
 * activity.
 */
package com.lorsaren.fasttrade;

import com.zenretor.djs.core.request.TradeRequest;

/**
 * 刷新快速下单的行情: 查询交易商品 (405), 应答由 FastTrade.handleMessage 处理.
 */
final class QuoteHelper {
    private final TradeRequest request;

    QuoteHelper(TradeRequest request) {
        this.request = request;
    }

    void refresh() {
        request.queryProducts();
    }
}
