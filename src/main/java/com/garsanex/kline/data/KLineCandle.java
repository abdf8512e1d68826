package com.garsanex.kline.data;

/**
 * One bar as the K-line reply gives it (fields in reply order: time, open, high, low, close,
 * volume, amount).
 */
public class KLineCandle {
	public int step;
	public double minPrice;
	public double maxPrice;
	public double upLimit;
	public double downLimit;
	public double lastClose;
	public long updatedAt;
}
