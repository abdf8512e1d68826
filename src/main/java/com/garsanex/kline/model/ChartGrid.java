package com.garsanex.kline.model;

import com.drawing.FloatRect;

/**
 * Geometry of one chart panel: its frame, plot and axis rectangles and the x of each point and
 * column and the y of each row (row 0 at the bottom).
 */
public class ChartGrid {
	public int rows;
	public int columns;
	public int rowHeight;
	public int pointCapacity;
	public int columnCapacity;
	public int rowCapacity;
	public float[] rowYs;
	public float[] pointXs;
	public float[] columnXs;
	public FloatRect plotRect = new FloatRect(0, 0, 0, 0);
	public FloatRect frameRect = new FloatRect(0, 0, 0, 0);
	public FloatRect axisRect = new FloatRect(0, 0, 0, 0);
}
