/*
 * Hands out message serial numbers under a lock; past Integer.MAX_VALUE it wraps back to 1.
 */
package com.zenretor.api.util;

/**
 * 报文流水号：从1开始递增（"0"、"-1" 留给推送）。
 */
public final class SerialUtil {
    private static int serial = 0;

    public static synchronized int next() {
        if (serial == Integer.MAX_VALUE)
            serial = 0;
        return ++serial;
    }
}
