/*
 * Feeds saved account names to a list as plain padded text rows, one per entry of the array read
 * when the adapter is built.
 */
package com.zenretor.djs.app.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenretor.djs.core.config.UserAccountPrefs;

/**
 * One row per saved account (UserAccountPrefs.userNames), showing its name.
 */
final class AuthCountAdapter extends BaseAdapter 
{
    final AuthActivity activity;
    private final Context context;
    // 已保存的账号（UserAccountPrefs.userNames，无账号时为空数组）
    final String[] names;
    
    public AuthCountAdapter(final AuthActivity activity, final Context context)
    {
    	super();
    	this.activity = activity;
    	this.context = context;
    	// Read only once here, so accounts saved later appear only in a newly built adapter.
    	this.names = new UserAccountPrefs(context).userNames;
    }
    
    @Override
    public final int getCount()
    {
        // One row per saved account.
        return names.length;
    }
    
    @Override
    public final Object getItem(final int position) {
        return names[position];
    }
    @Override
    public final long getItemId(final int position) {
        return position;
    }
    @Override
    public final View getView(final int position, View convertView, final ViewGroup viewGroup)
    {
        // A recycled row is reused as a TextView; each row gets 20-pixel padding on every side and
        // the name at its position.
        TextView view = convertView == null ? new TextView(context) : (TextView) convertView;
        view.setPadding(20, 20, 20, 20);
        view.setText(names[position]);
        return view;
    }
}
