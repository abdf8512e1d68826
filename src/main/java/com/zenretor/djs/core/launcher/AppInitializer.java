/*
 * Runs startup work through a singleton bound to the first Activity passed in; later Activities
 * are ignored. initialize creates a Transport with the pass-through PlainCodec and the shared
 * ConnectionRegistry as its dispatcher. Only when that yields a positive owner id does it set up
 * ViewDataLib, pass the text of raw resource sys_index to createTechIndex, call h.d, pass a
 * PushRegisterCallback to i.a and start XGPushService.
 */
package com.zenretor.djs.core.launcher;

import android.app.Activity;
import android.content.Intent;

import com.tencent.android.tpush.h;
import com.tencent.android.tpush.i;
import com.tencent.android.tpush.service.XGPushService;
import com.zenretor.api.ndk.ViewDataLib;
import com.zenretor.api.transport.Transport;
import com.lorsaren.dianzheng.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class AppInitializer {
    private static AppInitializer instance;
    private Activity activity;

    private AppInitializer(Activity activity) {
        this.activity = activity;
    }

    public static synchronized AppInitializer getInstance(Activity activity) {
        if (instance == null) {
            instance = new AppInitializer(activity);
        }
        return instance;
    }

    /**
     * Lines are joined with no separator, so line breaks are lost: "a\nb" reads as "ab". Decoding
     * is UTF-8; on any exception the stack trace is printed and the text read so far is returned.
     */
    private static String readStream(InputStream inputStream) {
        StringBuffer result = new StringBuffer();
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            for (; (line = bufferedReader.readLine()) != null; ) {
                result.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return result.toString();
    }

    public final boolean initialize() {
        int value = Transport.create(new PlainCodec(), ConnectionRegistry.getInstance()).getOwnerId();
        // A zero or negative owner id skips all setup, yet the method still returns true, so
        // callers cannot tell the two cases apart from the result.
        if (value > 0) {
            ViewDataLib.createViewDataInterface();
            ViewDataLib.connectToOwner(value);
            ViewDataLib.createTechIndex(readStream(activity.getResources().openRawResource(R.raw.sys_index)), "0");
            h.d(activity);
            i.a(activity, new PushRegisterCallback(this));
            Intent intent = new Intent(activity, XGPushService.class);
            activity.startService(intent);
        }
        return true;
    }
}
