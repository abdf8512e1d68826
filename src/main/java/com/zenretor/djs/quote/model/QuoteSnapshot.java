package com.zenretor.djs.quote.model;

import java.io.Serializable;

// 某个商品的行情快照（由行情应答 GoodsTaxisInfo 填充）。
public final class QuoteSnapshot implements Serializable {
  public String marketCode;
  public String code;
  public String name;
  public String remark;
  public String alias;
  public String category;
  public String tradeTimeId;
  public float newPrice;
  public float lastClose;
  public float lastAvg;
  public float avgPrice;
  public float openPrice;
  public float highPrice;
  public float lowPrice;
  public float buyVolume;
  public float sellVolume;
  public float volumeRate;
  public int volume;
  public int curVolume;
  public int amount;
  public int hold;
  public int lastHold;
  public int changeHold;
  public int decimals;
  public int flag;
  // read by WholeSymbolListActivity's merge; the goods answers fill time only
  public long time;
  public float bidPrice, askPrice, limitUpPrice, limitDownPrice, changeRate;
  public String status;
  // read by the app.view merges and StockRow; the goods answers fill only buyLevels and sellLevels
  public int bidVolume, askVolume, tradeCount, lotSize, bidCount, askCount, marketStatus;
  public float turnoverRate, amplitude, pe;
  public String extra;
  public java.util.ArrayList buyLevels = new java.util.ArrayList(), sellLevels = new java.util.ArrayList();
}
