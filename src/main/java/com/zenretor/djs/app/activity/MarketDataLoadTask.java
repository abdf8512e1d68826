/*
 * Prepares per-column sort states off the UI thread, then on the UI thread builds
 * WholeSymbolListActivity's column header, list adapter, divider and sort icons and asks for fresh
 * quotes. It reads decimals, decimalLabels and commodityList as onCreate left them.
 */
package com.zenretor.djs.app.activity;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.zenretor.djs.app.view.ListHeaderHelper;
import com.lorsaren.dianzheng.R;

final class MarketDataLoadTask extends AsyncTask
{
    final WholeSymbolListActivity activity;
	@Override
	protected final Object doInBackground(Object... arg0)
	{
		// Runs off the UI thread; the result is always null and onPostExecute ignores it.
		return this.loadData();
	}
    
    @Override
	protected final void onPostExecute(Object result)
    {
        // Runs on the UI thread after doInBackground, so the sortStates filled by initSortStates
        // are complete here.
        final ListHeaderHelper listHeaderHelper = new ListHeaderHelper(this.activity, this.activity.decimalLabels);
        listHeaderHelper.getHeaderView().setBackgroundColor(this.activity.getResources().getColor(R.color.dark_gray_a1));
        this.activity.adapter = new WholeSymbolListAdapter(this.activity, this.activity.marketListView, listHeaderHelper, this.activity.commodityList);
        final int color = this.activity.getResources().getColor(R.color.lv_taxis_divider);
        this.activity.marketListView.setDivider(new ColorDrawable(color));
        this.activity.marketListView.setDividerHeight(1);
        final Drawable drawable = this.activity.getResources().getDrawable(R.drawable.ic_taxis_header_sort);
        final Drawable drawable2 = this.activity.getResources().getDrawable(R.drawable.ic_taxis_sort_down);
        final Drawable drawable3 = this.activity.getResources().getDrawable(R.drawable.ic_taxis_sort_up);
        // Header and sort types are attached before setAdapter, and the item list is set only once
        // the adapter is installed.
        this.activity.marketListView.attachHeader(listHeaderHelper, this.activity.refreshController.getRefreshView());
        this.activity.marketListView.setSortTypes(this.activity.sortStates, drawable, drawable2, drawable3);
        this.activity.marketListView.setAdapter(this.activity.adapter);
        this.activity.adapter.setItems(this.activity.commodityList);
        this.activity.adapter.notifyDataSetChanged();
        // With the list shown, asks the updater for fresh quotes for every listed commodity.
        this.activity.dataManager.requestQuoteUpdate(this.activity.commodityList);
    }

    private MarketDataLoadTask(WholeSymbolListActivity activity) 
    {
    	super();
		this.activity = activity;
	}
    
	private String[] loadData() {
        // Waits 50 ms before filling sort states; an interrupt only prints its stack trace and the
        // work goes on.
        try { Thread.sleep(50L); } catch (InterruptedException e) { e.printStackTrace(); }
        WholeSymbolListActivity.initSortStates(this.activity);
        return null;
    }
	MarketDataLoadTask(final WholeSymbolListActivity activity, final byte infoColumn) {
		this(activity);
	}
}
