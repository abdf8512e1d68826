/*
 * Builds a clock reading from the last server time string, or from the device clock when that
 * string is null or not a number, and splits it into hour, minute and second. The static count
 * fields are request sizes shared by callers.
 */
package com.timing;

/**
 * 交易时钟：以服务器时间（秒，来自每个应答的 publicHeader_ServerTime）为准，
 * 没有服务器时间时用本机时间；hour/minute/second 为 UTC 的时分秒，按东八区的一天计：
 * hour 从 -8 到 15，如分时数据的时间，调用方加 8 小时显示。
 */
public final class TickTime {
    // 服务器时间（秒），由 ApiPacket 设置
    public static String serverTime;
    // 成交明细每次请求的条数
    public static int count = 50;
    // K线每次请求的根数
    public static int counter = 200;

    public int hour;
    public int minute;
    public int second;
    private long value;

    public TickTime() {
        init();
    }

    // 取当前服务器时间
    public final void init() {
        long now = System.currentTimeMillis() / 1000;
        try {
            // A blank or non-numeric serverTime throws NumberFormatException here, and the device
            // time set above stays in use.
            if (serverTime != null)
                now = Long.parseLong(serverTime.trim());
        } catch (NumberFormatException e) {
        }
        setTime(now);
    }

    // 按秒数拆出时分秒
    public final void setTime(long seconds) {
        this.value = seconds;
        // Example: 1700000000 (UTC 22:13:20) gives daySeconds -6400, hence hour -2, minute 13,
        // second 20; adding 8 hours shows 06:13:20.
        long daySeconds = Math.floorMod(seconds + 8 * 3600, 86400) - 8 * 3600;
        this.hour = (int) Math.floorDiv(daySeconds, 3600);
        this.minute = (int) (Math.floorMod(daySeconds, 3600) / 60);
        this.second = (int) Math.floorMod(daySeconds, 60);
    }

    public final long getValue() {
        return this.value;
    }

    public final long getTime() {
        return this.value;
    }
}
