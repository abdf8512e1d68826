// Stand-in for the Tencent XG push SDK (not served by any registry here): the push settings
// entry the app calls at start-up. Only the members the app calls.
package com.tencent.android.tpush;

import android.content.Context;

public class h {
    static Context context;

    public static void d(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
