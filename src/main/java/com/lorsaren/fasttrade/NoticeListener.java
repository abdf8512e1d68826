/*
 * Dialog button handler that forwards tip code 34849 to the shared activity in ActivityDispatcher,
 * whichever button is clicked.
 */
package com.lorsaren.fasttrade;

import android.content.DialogInterface;

import com.lorsaren.util.ActivityDispatcher;

/**
 * 提示消息事件处理.
 */
final class NoticeListener implements DialogInterface.OnClickListener {
    /**
     * 委托即时成交.
     */
    final FastTrade trade;

    /**
     * 构造方法.
     *
     * @param trade 委托即时成交.
     */
    NoticeListener(FastTrade trade) {
        this.trade = trade;
    }

    @Override
    public final void onClick(DialogInterface dialog, final int which) {
        // Needs ActivityDispatcher.activity set before any click.
        ActivityDispatcher.showTip(34849);
    }
}
