/*
 * Holds one indicator curve: its style strings, plus a points list that ChartIndex.parse fills
 * with ChartValue objects.
 */
package com.zenretor.djs.chart;

import java.util.ArrayList;

import com.zenretor.djs.packet.base.JsonBean;

/**
 * 指标曲线
 */
public final class ChartLine extends JsonBean{
	public String thickness;
	public String name;
	public String dashStyle;
	public String type;
	public String color;
    public ArrayList points;

    public ChartLine(){
        points = new ArrayList();
    }
}
