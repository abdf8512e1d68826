package com.zenretor.djs.app.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Always reports ten rows. getItem gives null, and getView returns the recycled view unchanged.
 */
final class AuthCountAdapter extends BaseAdapter 
{
    final AuthActivity activity;
    private final Context context;
    
    public AuthCountAdapter(final AuthActivity activity, final Context context)
    {
    	super();
    	this.activity = activity;
    	this.context = context;
    }
    
    @Override
    public final int getCount()
    {
        // The count is fixed and does not depend on any data.
        return 10;
    }
    
    @Override
    public final Object getItem(final int n) {
        return null;
    }
    @Override
    public final long getItemId(final int position) {
        return position;
    }
    @Override
    public final View getView(final int n, View convertView, final ViewGroup viewGroup)
    {
        return convertView;
    }
}
