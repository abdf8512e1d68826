/*
 * Static helpers for activity bookkeeping and app info. markActive and remove keep a lock-guarded
 * list of activities in the order they were last touched, and markActive and refresh both stamp
 * lastActiveTime with the current time.
 */
package com.zenretor.api.util;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动页面栈：记录打开的页面与最后一次操作的时间。
 */
public final class ActivityStack {
    private static final List<Activity> activities = new ArrayList<Activity>();
    public static long lastActiveTime;

    // 页面被操作：移到栈顶并记下时间
    public static synchronized void markActive(Activity activity) {
        // Removing before adding moves an activity already in the list to the end instead of
        // listing it twice.
        activities.remove(activity);
        activities.add(activity);
        lastActiveTime = System.currentTimeMillis();
    }

    public static synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The context is not used, so this only records the time.
     */
    public static void refresh(Context context) {
        lastActiveTime = System.currentTimeMillis();
    }

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            // Any failure of the package lookup yields 0.
            return 0;
        }
    }
}
