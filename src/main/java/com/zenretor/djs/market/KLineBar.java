/*
 * Holds one K-line bar's time, open, high, low, close, volume and amount as strings, and prints
 * them as JSON-like text.
 */
package com.zenretor.djs.market;

import com.zenretor.djs.packet.base.JsonBean;

/**
 * K线数据条目
 */
public final class KLineBar extends JsonBean {
    public String time;
    public String open;
    public String high;
    public String low;
    public String close;
    public String volume;
    public String amount;

    @Override
    public String toString() {
        // Keys are fixed, with Vol and Amo used for volume and amount. Values are appended without
        // escaping inside quotes, so a null field prints as "null" in quotes.
        StringBuffer buffer = new StringBuffer();
        buffer.append("{");
        buffer.append("\"Time\":\"").append(time).append("\",");
        buffer.append("\"Open\":\"").append(open).append("\",");
        buffer.append("\"High\":\"").append(high).append("\",");
        buffer.append("\"Low\":\"").append(low).append("\",");
        buffer.append("\"Close\":\"").append(close).append("\",");
        buffer.append("\"Vol\":\"").append(volume).append("\",");
        buffer.append("\"Amo\":\"").append(amount).append("\"}");
        return buffer.toString();
    }
}
