/*
 * Click handler for the second hot-block tile. On click it passes the bound StockRow, with 0 as
 * the second argument, to the adapter's TaxisActionListener.
 */
package com.zenretor.djs.app.adapter;

import android.view.View;

import com.zenretor.djs.app.view.StockRow;

final class HotBlockSecondClickListener
    implements android.view.View.OnClickListener
{

	public final void onClick(View view) 
	{
		adapter.listener.onHotBlockClick(this.item,0);
	}

	HotBlockSecondClickListener(QuoteTaxisAdapter adapter, StockRow item) 
	{
		this.adapter = adapter;
		this.item = item;
	}

	final QuoteTaxisAdapter adapter;
	private final StockRow item;
	
}
