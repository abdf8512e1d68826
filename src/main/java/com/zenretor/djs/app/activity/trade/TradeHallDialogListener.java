/*
 * Click handler for the confirm button of the trade hall error dialog; it runs no code and never
 * reads the stored page.
 */
package com.zenretor.djs.app.activity.trade;

import android.content.DialogInterface;

final class TradeHallDialogListener implements DialogInterface.OnClickListener
{

    final TradeHallPage page;

    TradeHallDialogListener(TradeHallPage tradeHallPage)
    {
        page = tradeHallPage;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {

    }
}
