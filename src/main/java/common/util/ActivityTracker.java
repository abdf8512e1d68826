/*
 * Keeps the last tracked activity in a static field and maps a market type to a quote mode; the
 * other three lookups all return that same mode.
 */
package common.util;

import android.app.Activity;

import com.zenretor.api.util.NumberParser;

/**
 * 记录当前页面，并按市场类型给出行情的比较方式：类型 0、20 以昨结算（均价）为基准，返回 1，其余以昨收为基准，返回 0。
 */
public final class ActivityTracker {
    public static Activity current;

    public static void track(Activity activity) {
        current = activity;
    }

    public static int getQuoteMode(int marketType) {
        return (marketType == 0 || marketType == 20) ? 1 : 0;
    }

    public static int getMarketType(int marketType) {
        return getQuoteMode(marketType);
    }

    public static int categoryOf(int marketType) {
        return getQuoteMode(marketType);
    }

    public static int classify(String marketType) {
        // The type arrives as text and is parsed with NumberParser.toInt before the same check.
        return getQuoteMode(NumberParser.toInt(marketType));
    }
}
