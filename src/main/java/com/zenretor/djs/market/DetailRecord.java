/*
 * Holds one quote's code and name, with two lists created empty: an untyped levels list and a
 * StockDetail values list.
 */
package com.zenretor.djs.market;

import java.util.ArrayList;

import com.zenretor.djs.packet.base.JsonBean;

/**
 * 行情
 */
public final class DetailRecord extends JsonBean {
    public String code;
    public String name;
    public ArrayList levels;
    public ArrayList<StockDetail> values;

    public DetailRecord() {
        levels = new ArrayList();
        values = new ArrayList();
    }
}
