/*
 * Plain holder of one bar's prices, volume and open interest.
 */
package com.garsanex.kline.data;

/**
 * One K-line bar.
 */
public class KlineBar {
	public double open;
	public double high;
	public double low;
	public double close;
	public double volume;
	public double openInterest;
}
