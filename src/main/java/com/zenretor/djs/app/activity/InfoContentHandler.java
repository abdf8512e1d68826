/*
 * Applies page messages to InfoContentActivity: message 1 stops the web view loading, and every
 * other code shows the activity's dialog.
 */
package com.zenretor.djs.app.activity;

import android.os.Handler;
import android.os.Message;

final class InfoContentHandler extends Handler 
{
    final InfoContentActivity activity;
    
    InfoContentHandler(final InfoContentActivity activity)
    {
    	super();
    	this.activity = activity;
    }
    
    @Override
    public final void handleMessage(final Message message)
    {
    	if (message.what == 1) 
    	{
    		activity.webView.stopLoading();
    	} 
    	else 
    	{
    		activity.dialog.show();
    	}
    }
}
