/*
 * On a long press, selects the row and opens a quick trade popup for it, unless a pull-to-refresh
 * is in progress.
 */
package com.zenretor.djs.app.activity;

import android.view.View;
import android.widget.AdapterView;

import lib.service.quote.QuoteService;
import com.zenretor.djs.app.fragment.QuickTradePopup;
import com.zenretor.djs.app.view.StockRow;

final class WholeSymbolItemLongClickListener implements AdapterView.OnItemLongClickListener
{
    final WholeSymbolListActivity activity;
    WholeSymbolItemLongClickListener(WholeSymbolListActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final boolean onItemLongClick(AdapterView parent, View view, int position, long id)
    {
        // Blocked while the refresh header shows or the refresh view is not idle, so the popup
        // never opens during a refresh.
        if(!activity.refreshing && activity.refreshController.getRefreshView().isIdle())
        {
        	QuoteService.getInstance().setSelectedIndex(position);
        	activity.adapter.setSelectedPosition(position);
        	activity.adapter.notifyDataSetChanged();
            new QuickTradePopup(activity, new WholeSymbolPopupDismissListener(this), (StockRow) activity.adapter.getItem(position)).showAtAnchor(activity.marketListView, view);
            // Marks the popup as open, which makes canRefresh false until the dismiss listener
            // clears the flag.
            activity.popupShowing = true;
        }
        // Returning false reports the long press as not consumed.
        return false;
    }
}
