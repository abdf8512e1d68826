/*
 * Process-wide mutable static settings with fixed starting values: itemHeight 45, side margins 20,
 * headerHeight 85 and scale 1.0. The other numeric fields start at 0 and label starts empty.
 */
package com.lorsaren.util;

import com.common.ResourceUtil;

/**
 * 全局参数.
 */
public final class GlobalConfig {
    public static int index = 0;

    public static int count = 0;

    public static int limit = 0;

    public static int offset = 0;

    public static int size;

    // 屏幕宽度（启动时设置）
    public static int defaultSize;

    public static int pageSize;

    public static int itemHeight = 45;

    public static int marginLeft = 20;

    public static int marginRight = 20;

    public static int state = 0;

    public static int mode = 0;

    public static int flags = 0;

    public static int minSize;

    public static int maxSize;

    public static float scale = 1.0F;

    public static int headerHeight = 85;

    public static int textColor;

    public static int lineColor;

    public static int gridColor;

    public static String label = "";

    public static int type = 0;

    /**
     * 取得资源值.
     *
     * @param name 资源名
     * @return 资源值
     */
    public static int resolve(final String name) {
        // Looks the name up only through ResourceUtil.getIdentifier; no field in this class
        // affects the result.
        return ResourceUtil.getIdentifier(name);
    }
}
