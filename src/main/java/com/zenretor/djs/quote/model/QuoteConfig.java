/*
 * Plain holder of price bounds, limits, step, digit count, unit and timestamp for one quote; it
 * has no methods.
 */
package com.zenretor.djs.quote.model;

// 报价
public final class QuoteConfig {
	public float minPrice;
  public float maxPrice;
  public String code;
  public float downLimit;
  public float lastClose;
  public int step;
  public int digits;
  public long updatedAt;
  public String unit;
  public float upLimit;
  public String name;
}
