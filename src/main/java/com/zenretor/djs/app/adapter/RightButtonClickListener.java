/*
 * Click handler for the tvItemRight view on the first quote row; it passes the adapter to
 * onRightButtonClick.
 */
package com.zenretor.djs.app.adapter;

import android.view.View;

final class RightButtonClickListener
    implements android.view.View.OnClickListener
{

	public final void onClick(View view) 
	{
		adapter.listener.onRightButtonClick(adapter);
	}

	RightButtonClickListener(QuoteTaxisAdapter adapter) 
	{
		this.adapter = adapter;
	}

	final QuoteTaxisAdapter adapter;
	
}
