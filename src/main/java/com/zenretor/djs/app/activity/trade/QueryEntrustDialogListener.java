/*
 * Handles the confirm button of the error dialog shown by the entrust query page; the click runs
 * no code of its own, and the stored page is never read.
 */
package com.zenretor.djs.app.activity.trade;

import android.content.DialogInterface;

/**
 * ===============================
 * 对话界面监听器
 * ===============================
 */
final class QueryEntrustDialogListener implements DialogInterface.OnClickListener
{
    final QueryEntrustPage page;

    QueryEntrustDialogListener(QueryEntrustPage queryEntrustPage)
    {
        page = queryEntrustPage;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {

    }
}
