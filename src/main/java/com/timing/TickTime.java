package com.timing;

/**
 * 交易时钟：以服务器时间（秒，来自每个应答的 publicHeader_ServerTime）为准，
 * 没有服务器时间时用本机时间；hour/minute/second 为 UTC 的时分秒。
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
            if (serverTime != null)
                now = Long.parseLong(serverTime.trim());
        } catch (NumberFormatException e) {
        }
        setTime(now);
    }

    // 按秒数拆出时分秒
    public final void setTime(long seconds) {
        this.value = seconds;
        long daySeconds = ((seconds % 86400) + 86400) % 86400;
        this.hour = (int) (daySeconds / 3600);
        this.minute = (int) (daySeconds / 60 % 60);
        this.second = (int) (daySeconds % 60);
    }

    public final long getValue() {
        return this.value;
    }

    public final long getTime() {
        return this.value;
    }
}
