/*
 * Holds one stock's code, name, price, open, high and low as strings, plus a Statistics record and
 * KeyValueInfo entries created empty.
 */
package com.zenretor.djs.market;

import java.util.ArrayList;

import com.zenretor.djs.packet.base.JsonBean;

public final class StockDetail extends JsonBean {
	public String code;
    public String name;
    public String price;
    public String open;
    public String high;
    public String low;
    public Statistics statistics;
    public ArrayList<KeyValueInfo> entries;

    public StockDetail(){
        entries = new ArrayList();
    }

}
