/*
 * Turns server strings into numbers, trimming them first and yielding 0 on null or unparsable
 * input.
 */
package com.zenretor.api.util;

/**
 * 服务器数值字符串的转换；空值或无法解析时返回0。
 */
public final class NumberParser {

    public static int toInt(String value) {
        return TextUtil.parseIntOrZero(value == null ? null : value.trim());
    }

    public static Integer toInteger(String value) {
        return Integer.valueOf(toInt(value));
    }

    public static Long toLong(String value) {
        return Long.valueOf(TextUtil.parseLongOrZero(value == null ? null : value.trim()));
    }

    public static double toDouble(String value) {
        try {
            // A null value throws inside the try and is caught, so null gives 0, as "abc" does,
            // while " 3.5 " gives 3.5.
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static Float toFloat(String value) {
        // The value is narrowed to float, so a double beyond the float range, such as 1e40,
        // becomes Infinity.
        return Float.valueOf((float) toDouble(value));
    }
}
