/*
 * Supplies the default column layouts from QuoteColumns. Each pair of Items and Selected methods
 * returns the same QuoteColumns mapping.
 */
package com.zenretor.api.util;

import com.garsanex.kline.QuoteColumns;

/**
 * 列表抬头设置的默认列（列号为 QuoteColumns.columnLabels 的下标）。
 */
public final class OrderDefaults {
    /**
     * This shares the same array object with QuoteColumns.columnLabels, so writing to it changes
     * both.
     */
    public static final String[] titles = QuoteColumns.columnLabels;

    public static byte[] defaultInfoItems() { return QuoteColumns.indexMapMain(); }

    public static byte[] defaultInfoSelected() { return QuoteColumns.indexMapMain(); }

    public static byte[] defaultFuncItems() { return QuoteColumns.indexMapExtended(); }

    public static byte[] defaultFuncSelected() { return QuoteColumns.indexMapExtended(); }

    public static byte[] defaultBookmarkItems() { return QuoteColumns.indexMapOption(); }

    public static byte[] defaultBookmarkSelected() { return QuoteColumns.indexMapOption(); }

    public static byte[] defaultMoreItems() { return QuoteColumns.indexMapCompact(); }

    public static byte[] defaultMoreSelected() { return QuoteColumns.indexMapCompact(); }
}
