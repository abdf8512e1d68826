package com.garsanex.kline.data;

/**
 * Marker for a source of K-line data.
 */
public interface DataSource {
}
