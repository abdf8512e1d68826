package com.garsanex.kline.config;

/**
 * K-line settings. period is the cycle code of the chart: 10 day, 11 week, 20 month.
 */
public class ConfigManager {
	public static int period = 10;
}
