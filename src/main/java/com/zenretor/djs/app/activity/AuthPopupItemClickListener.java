package com.zenretor.djs.app.activity;

import android.view.View;
import android.widget.AdapterView;

final class AuthPopupItemClickListener implements AdapterView.OnItemClickListener 
{
    final AuthActivity activity;
    
    AuthPopupItemClickListener(final AuthActivity activity)
    {
    	this.activity = activity;
    }
    
    @Override
    public final void onItemClick(final AdapterView adapterView, final View view, final int position, final long n)
    {
    	// Picking any item only closes the popup. The position is not read.
    	activity.submarketPopup.dismiss();
    }
}
