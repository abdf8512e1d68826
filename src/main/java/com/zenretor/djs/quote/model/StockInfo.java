/*
 * One market record as built by MarketData.loadFromResponse, including its ordered list of
 * TimeRange periods.
 */
package com.zenretor.djs.quote.model;

import java.io.Serializable;
import java.util.ArrayList;

// 某个股票的的数据。
public final class StockInfo implements Serializable {
  public String subType;
  public ArrayList timeRanges;
  public int prevClose;
  public String name;
  public int openPrice;
  public int highPrice;
  public String code;
  public int type;
  public String remark;
  public int lowPrice;
  public String status;
  public String market;
  public String precision;
  public short volumeUnit = 1;

  public StockInfo() {
    this.timeRanges = new ArrayList();
  }

  /**
   * Returns the start of the first range, and getEndIndex returns the end of the last. For
   * example, ranges [10,20] and [30,40] give 10 and 40. Both return 0 when there are no ranges.
   */
  public final int getStartIndex() {
    if (this.timeRanges.size() == 0)
      return 0;
    return ((TimeRange) this.timeRanges.get(0)).start;
  }

  public final int getEndIndex() {
    if (this.timeRanges.size() == 0)
      return 0;
    return ((TimeRange) this.timeRanges.get(this.timeRanges.size() - 1)).end;
  }
}
