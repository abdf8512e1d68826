/*
 * Dialog button handler that forwards tip code 87 to the shared activity, whichever button is
 * clicked.
 */
package com.lorsaren.fasttrade;

import android.content.DialogInterface;

import com.lorsaren.util.ActivityDispatcher;

/**
 * 取消事件.
 */
final class CancelListener implements DialogInterface.OnClickListener {
    /**
     * 委托即时成交.
     */
    final FastTrade trade;

    /**
     * 构造函数.
     *
     * @param trade 委托即时成交
     */
    CancelListener(FastTrade trade) {
        this.trade = trade;
    }

    @Override
    public final void onClick(DialogInterface dialog, final int which) {
        // ActivityDispatcher.activity must be set beforehand, because the call goes straight to
        // it.
        ActivityDispatcher.showTip(87);
    }
}
