/*
 * Sends each log line to logcat at the level named by its type letter, and places log files in a
 * folder under the JVM temporary directory.
 */
package com.zenretor.djs.log;

import android.util.Log;

/**
 * 日志的Android输出器，由FileLogger通过反射加载：输出到logcat，日志文件放在应用的临时目录下。
 */
public final class AndroidOutput implements LogOutput
{

    @Override
    public final String getDir()
    {
        return System.getProperty("java.io.tmpdir") + "/ilog/";
    }

    @Override
    public final void write(final String tag, final String message,
            final Throwable throwable, final char type)
    {
        // Only 'e', 'w' and 'i' choose a level; every other letter logs at debug.
        switch (type) {
            case 'e': Log.e(tag, message, throwable); break;
            case 'w': Log.w(tag, message, throwable); break;
            case 'i': Log.i(tag, message, throwable); break;
            default: Log.d(tag, message, throwable);
        }
    }
}
