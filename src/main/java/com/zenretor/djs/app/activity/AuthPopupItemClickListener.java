/*
 * Fills the login fields from the saved account picked in the popup list, then closes the popup.
 */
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
    	// 选中的账号填入账号与密码框，然后关闭弹窗
    	com.zenretor.djs.core.config.UserAccountPrefs manager = new com.zenretor.djs.core.config.UserAccountPrefs(activity);
    	// The position indexes userNames and userValues in parallel, read afresh on each click; it
    	// matches the adapter row only while both read the same stored order.
    	activity.nameEdit.setText(manager.userNames[position]);
    	activity.pwdEdit.setText(manager.userValues[position]);
    	activity.submarketPopup.dismiss();
    }
}
