package com.garsanex.kline.data;

/**
 * K-line chart model: the bars, the ranges of the visible window and the indicator lines.
 * The arrays the service fills (maValues ...) are the ones the viewport reads by indicator id:
 * priceLines = MA, volumeLines = VOL, 441 = MACD, 442 = KDJ, 443 = DMA, 446 = RSI, 449 = VOLFS.
 */
public class KlineData {
	public KlineBar[] bars = new KlineBar[0];
	public int barCount;
	public double highest, lowest, subMax, subMin, maxOpenInterest, minOpenInterest;

	public double[][] maValues = new double[6][];
	public double[][] macdValues = new double[3][];
	public double[][] kdjValues = new double[3][];
	public double[][] dmaValues = new double[2][];
	public double[][] rsiValues = new double[3][];
	public double[][] volValues = new double[3][];
	public double[][] volfsValues = new double[1][];

	public double[][] priceLines = maValues;
	public double[][] volumeLines = volValues;
	public double[][] indicator441 = macdValues, indicator442 = kdjValues, indicator443 = dmaValues,
			indicator444, indicator445, indicator446 = rsiValues, indicator447, indicator448,
			indicator449 = volfsValues, indicator450, indicator451, indicator452, indicator453,
			indicator454, indicator455, indicator456, indicator457, indicator458, indicator459,
			indicator460;
}
