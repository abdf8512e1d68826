/*
 * Confirm handler that submits a FastTrade order with the order info fixed at construction, and
 * ignores clicks that DialogUtil.isFastClick reports as too quick.
 */
package com.lorsaren.fasttrade;

import android.content.DialogInterface;

import com.common.DialogUtil;
import com.lorsaren.util.ActivityDispatcher;

/**
 * 确认事件.
 */
final class ConfirmListener implements DialogInterface.OnClickListener {
    /**
     * 信息.
     */
    private final String[] orderInfo;
    /**
     * 对应的委托即时成交.
     */
    final FastTrade trade;

    /**
     * 构造函数.
     *
     * @param trade   委托即时成交
     * @param orderInfo 信息
     */
    ConfirmListener(FastTrade trade, final String[] orderInfo) {
        this.trade = trade;
        this.orderInfo = orderInfo;
    }

    @Override
    public final void onClick(DialogInterface dialog, final int which) {
        //按键点击.
        if (!DialogUtil.isFastClick()) {
            // prepareSubmit runs before tip 86 is shown and before submitOrder receives the stored
            // array.
            trade.prepareSubmit();
            ActivityDispatcher.showTip(86);
            //委托.
            trade.submitOrder(orderInfo);
        }
    }
}
