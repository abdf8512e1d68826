/*
 * Holds one curve data point, read from Value1 by ChartIndex.parse.
 */
package com.zenretor.djs.chart;

import com.zenretor.djs.packet.base.JsonBean;

/**
 * 曲线数据点
 */
public final class ChartValue extends JsonBean {
	public String value;
}
