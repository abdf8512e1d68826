// Stand-in for the Tencent XG push SDK (not served by any registry here): the push service the
// app starts; a plain Service declared in the manifest.
package com.tencent.android.tpush.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class XGPushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
