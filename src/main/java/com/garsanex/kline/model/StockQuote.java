package com.garsanex.kline.model;

/**
 * Quote of one symbol for the head tables: prices, totals and the bid/ask levels.
 */
public class StockQuote {

	public static class PriceFormat {
		public byte decimals;
	}

	public static class Level {
		public float price;
		public long volume;
	}

	/** The symbols a quote request asks for and the code and precision of the answer. */
	public static class Header {
		public java.util.ArrayList<StockCode> codes = new java.util.ArrayList<StockCode>();
		public byte[] code;
		public byte precision;
	}

	public Header header = new Header();
	public PriceFormat priceFormat = new PriceFormat();
	public float preClose;
	public float lastPrice;
	public float open;
	public float high;
	public float low;
	public float volumeRatio;
	public float settlePrice;
	public int buyLevelCount;
	public int sellLevelCount;
	public Level[] buyLevels = new Level[5];
	public Level[] sellLevels = new Level[5];
	public long totalVolume;
	public long openInterest;
	public long preOpenInterest;
	public double totalAmount;
}
