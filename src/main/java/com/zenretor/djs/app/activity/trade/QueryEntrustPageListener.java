/*
 * Receives item clicks, long clicks and page changes from the entrust query list and ignores all
 * of them; the owning page is stored but never read.
 */
package com.zenretor.djs.app.activity.trade;

import android.view.View;

import com.lorsaren.taxis.TradeListListener;

/**
 * ===============================
 * 监听器
 * ===============================
 */
final class QueryEntrustPageListener implements TradeListListener
{
    final QueryEntrustPage page;

    QueryEntrustPageListener(QueryEntrustPage queryEntrustPage)
    {
        page = queryEntrustPage;
    }

    @Override
    public final void onItemClick(View view, int i)
    {
    }

    @Override
    public final void onItemLongClick(int i)
    {
    }

    @Override
    public final void onPageSelected(int i)
    {
    }
}
