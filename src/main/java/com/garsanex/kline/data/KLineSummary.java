package com.garsanex.kline.data;

import com.zenretor.djs.quote.model.QuoteSnapshot;

/**
 * The model built from a K-line reply; copyToBars hands its candles to the chart as bars.
 */
public class KLineSummary extends KlineData {
	public QuoteSnapshot stock;
	public KLineCandle[] candles;
	public int priceDigits, beginIndex, count;
	public double baseline, lowestUpLimit, highestPrice, lowestLastClose, highestLastClose,
			currentClose, currentDownLimit;
	public long earliestUpdatedAt, latestUpdatedAt;

	public void copyToBars() {
		bars = new KlineBar[count];
		for (int i = 0; i < count; i++) {
			KLineCandle c = candles[i];
			KlineBar b = new KlineBar();
			b.open = c.minPrice;
			b.high = c.maxPrice;
			b.low = c.upLimit;
			b.close = c.downLimit;
			b.volume = c.lastClose;
			b.openInterest = c.updatedAt;
			bars[i] = b;
		}
		barCount = count;
	}
}
