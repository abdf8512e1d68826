/*
 * Static helpers route every decimal output through formatNumber, scale large amounts into 万 or 亿,
 * parse text back to numbers, and convert codes to and from UTF-8 bytes or Base64.
 */
package common.util;

import android.util.Base64;

import com.zenretor.api.util.TextUtil;

import java.math.BigDecimal;
import java.nio.charset.Charset;

/**
 * 行情数值的格式化及代码的编解码。
 */
public final class AccountCodec {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String formatNumber(double value, int digits) {
        // Rounds the exact binary value of the double half up. Negative digits count as 0, so
        // formatNumber(2.5, -1) gives "3".
        return new BigDecimal(value).setScale(Math.max(digits, 0), BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String format(double value, int digits) {
        return formatNumber(value, digits);
    }

    // 相对参考价格式化价格
    public static String format(double value, double reference, int digits) {
        return formatNumber(value, digits);
    }

    // 数量或金额：先除以单位，需要时以“万”“亿”表示
    public static String format(double value, int digits, boolean useUnit, int unit) {
        // A unit of 1 or less leaves the value undivided. Example: 123456789 with unit 1 and
        // useUnit set gives "1.23亿"; 25000 with unit 10 becomes 2500 and is printed with the given
        // digits.
        double v = unit > 1 ? value / unit : value;
        if (useUnit && Math.abs(v) >= 100000000)
            return formatNumber(v / 100000000, 2) + "亿";
        if (useUnit && Math.abs(v) >= 10000)
            return formatNumber(v / 10000, 2) + "万";
        return formatNumber(v, digits);
    }

    public static String formatVolume(double value, int digits, boolean useUnit, int unit) {
        return format(value, digits, useUnit, unit);
    }

    public static String formatAmount(double value, int digits, boolean useUnit, int unit) {
        return format(value, digits, useUnit, unit);
    }

    public static String formatPrice(double value, int digits) {
        return formatNumber(value, digits);
    }

    // 首字符为相对参考价的方向：“+”“-”或空格
    public static String formatPrice(double value, double reference, int digits) {
        // Example: 10.5 against 10 with 2 digits gives "+10.50". An equal value gets a leading
        // space, so the width stays the same.
        return (value > reference ? "+" : value < reference ? "-" : " ") + formatNumber(value, digits);
    }

    public static String formatDecimal(double value, int digits) {
        return formatNumber(value, digits);
    }

    public static double toNumber(String text, int digits) {
        try {
            // Null or unparsable text is caught and gives 0.
            return new BigDecimal(text.trim()).setScale(Math.max(digits, 0), BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (Exception e) {
            return 0;
        }
    }

    public static String twoDigits(int value) {
        return TextUtil.padTwoDigits(value);
    }

    // 价格减去一个最小变动价位
    public static String decrease(String price, float tick) {
        // Float.toString gives the tick's short decimal form, so "10.05" less 0.01f is "10.04". A
        // null or unparsable price throws.
        return new BigDecimal(price.trim()).subtract(new BigDecimal(Float.toString(tick))).toPlainString();
    }

    public static boolean hasNonZeroDigit(String text) {
        // Only the ASCII digits 1 to 9 count, so "0.00" gives false and "0.01" gives true.
        for (int i = 0; i < text.length(); i++)
            if (text.charAt(i) >= '1' && text.charAt(i) <= '9')
                return true;
        return false;
    }

    public static byte[] encodeCode(String code) {
        return code.getBytes(UTF8);
    }

    public static String decodeCode(byte[] code) {
        return new String(code, UTF8);
    }

    public static String encode(String text) {
        // NO_WRAP keeps the Base64 text on one line.
        return Base64.encodeToString(text.getBytes(UTF8), Base64.NO_WRAP);
    }
}
