/*
 * Process-wide mutable settings and state held in static fields with no synchronization.
 * serverVersion starts non-null, while upgradeUrl starts null.
 */
package com.zenretor.api.util;

/**
 * 全局运行状态与设置（静态）。
 */
public final class AppConfig {
    // 交易设置（TradePrefs 同步）
    public static int showRisk;
    public static int firstShowRisk;
    public static int settleInfo;
    public static int riskTipResult;
    public static boolean tradeLoggedIn;
    // 与服务器的连接状态
    public static boolean connected;
    // 当前页面编号
    public static int currentPage;
    // 暂停时的当前页面
    public static Object pausedFragment;
    // 走势图等待重绘、K线恢复视口
    public static boolean drawPending;
    public static boolean restoreViewport;
    public static boolean limitToCache;
    // 服务器上的版本及升级地址
    public static String serverVersion = "";
    public static String upgradeUrl;
}
