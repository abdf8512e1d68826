/*
 * Action codes that QuickTradePopup passes to onAction, one per popup button; plain ints 1 to 5,
 * with buy 3 and sell 2.
 */
package com.zenretor.djs.app.fragment;

public interface QuickTradeActionListener
{
    /**
     * 添加自选
     */
    int ADD_OR_DELETE_STOCK_FROM_WATCHLIST = 1;
    /**
     * 快速买入
     */
    int QUICK_BUY = 3;
    /**
     * 快速卖出
     */
    int QUICK_SELL = 2;
    /**
     * 警戒信息
     */
    int ATTENTION_INFO = 4;
    /**
     * 条件委托
     */
    int CONDITION_ORDER = 5;

    void onAction(int buttonId);
}
