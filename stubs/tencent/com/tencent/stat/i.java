// Stand-in for the Tencent MTA statistics SDK (not served by any registry here): the crash
// report call of CrashHandler; the report goes to the log only.
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

public class i {
    public static void b(Context ctx, Throwable ex) {
        Log.e("MTA", "exception reported", ex);
    }
}
