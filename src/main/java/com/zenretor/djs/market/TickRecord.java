/*
 * Holds one trade tick as strings, filled by QuoteDetail from the keys Time, MSecond, Price, Vol,
 * Amo and Flag; toString prints them under those keys.
 */
package com.zenretor.djs.market;

import com.zenretor.djs.packet.base.JsonBean;

/**
 * 即时成交
 */
public final class TickRecord extends JsonBean {
    public String time;
    public String millisecond;
    public String price;
    public String volume;
    public String amount;
    public String flag;

    @Override
    public String toString() {
        return "{Time:" + time + ",MSecond:" + millisecond + ",Price:" + price + ",Vol:" + volume + ",Amo:" + amount + ",Flag:" + flag + "}";
    }
}
