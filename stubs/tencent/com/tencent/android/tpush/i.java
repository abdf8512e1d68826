// Stand-in for the Tencent XG push SDK (not served by any registry here): the push registration
// entry the app calls at start-up. Only the members the app calls; nothing is sent anywhere.
package com.tencent.android.tpush;

import android.content.Context;

public class i {
    static c_2 callback;

    public static void a(Context ctx, c_2 cb) {
        h.context = ctx.getApplicationContext();
        callback = cb;
    }
}
