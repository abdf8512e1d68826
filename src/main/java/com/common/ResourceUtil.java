/*
 * Looks up resource ids by name in this app's package; context must be set before the first call.
 */
package com.common;

import android.content.Context;

/**
 * 按名称（"类型/名称"）查找本应用的资源号；context 在启动时设置。
 */
public final class ResourceUtil {
    public static Context context;

    public static int getIdentifier(String name) {
        return context.getResources().getIdentifier(name, null, context.getPackageName());
    }
}
