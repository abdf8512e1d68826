/*
 * Holds one price query: a symbol, an ExchangeInfo, a time range, a count, a type and a value,
 * serialised by PriceListRequest.
 */
package com.zenretor.djs.market;

import com.zenretor.djs.packet.base.JsonBean;

public final class PriceQuery extends JsonBean {
	public String symbol;
    public ExchangeInfo exchange;
    public String startTime;
    public String endTime;
    public String count;
    public String type;
    public String value;
}
