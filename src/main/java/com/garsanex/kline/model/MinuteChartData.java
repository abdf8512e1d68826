/*
 * Mutable buffer for one symbol's minute series and its summary values. The constructor sizes the
 * five per-minute arrays to a fixed capacity, while the indicator arrays start with empty slots
 * for their lines.
 */
package com.garsanex.kline.model;

/**
 * Minute (trend) data of one symbol: one point per minute, with the MACD lines computed from it.
 */
public class MinuteChartData {
	public int count;
	public Integer[] times;
	public float[] prices;
	public float[] avgPrices;
	public long[] volumes;
	public double[] amounts;
	public double[][] maLines = new double[6][];
	public double[][] macdLines = new double[3][];
	public double[][] kdjLines = new double[3][];
	public StockCode stockCode;
	public int dataType;
	public float prevClose;
	public float lastClose;
	public float maxPrice;
	public float minPrice;
	public float lastPrice;
	public int tradeDate;
	public int tradeTime;
	public long totalVolume;
	public long totalHold;
	public long maxVolume;
	public long minVolume;
	public double maxAmount;
	public double minAmount;
	public int digits;
	public long firstIndex;
	public long lastIndex;
	public long lastTime;

	public MinuteChartData(int capacity) {
		// times uses boxed Integer, so its unset slots are null, unlike the primitive arrays,
		// which start at zero.
		times = new Integer[capacity];
		prices = new float[capacity];
		avgPrices = new float[capacity];
		volumes = new long[capacity];
		amounts = new double[capacity];
	}
}
