/*
 * Maps each list page to a storage key; INFO, FUNC, BOOKMARK and MORE reuse the keys of MAIN,
 * EXTENDED, OPTION and COMPACT.
 */
package app.data.store;

/**
 * 列表抬头的页面类型；抬头设置页的四种（INFO、FUNC、BOOKMARK、MORE）与行情列表的对应类型共用存储。
 */
public enum PageType {
    MAIN("main"), EXTENDED("extended"), OPTION("option"), COMPACT("compact"), FUTURE("future"),
    INFO("main"), FUNC("extended"), BOOKMARK("option"), MORE("compact");

    final String key;

    PageType(String key) {
        this.key = key;
    }
}
