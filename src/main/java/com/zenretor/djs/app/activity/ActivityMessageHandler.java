/*
 * Forwards each message this handler receives to its activity's onMessage, on the thread whose
 * Looper was current when the handler was built.
 */
package com.zenretor.djs.app.activity;

import android.os.Handler;
import android.os.Message;

final class ActivityMessageHandler extends Handler
{
    final BaseActivity activity;
    
    @Override
    public final void handleMessage(Message message)
    {
        activity.onMessage(message);
    }

    ActivityMessageHandler(BaseActivity activity)
    {
        super();
        this.activity = activity;
    }
}
