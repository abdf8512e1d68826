/*
 * One start/end pair that MarketData.loadFromResponse parses into a StockInfo's range list.
 */
package com.zenretor.djs.quote.model;

import java.io.Serializable;

public final class TimeRange implements Serializable {
	public int start;
  public int end;
}
