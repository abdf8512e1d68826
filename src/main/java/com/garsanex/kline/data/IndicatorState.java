package com.garsanex.kline.data;

/**
 * The indicator shown in the K-line sub-chart (440 volume ... 460).
 */
public class IndicatorState {
	public static int selected = 440;
}
