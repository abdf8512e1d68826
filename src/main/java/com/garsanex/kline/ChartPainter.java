/*
 * Static helpers that map values to y positions in a grid's plot area, join consecutive points
 * into a line, draw vertical bars from a zero line, and find the point nearest to an x.
 */
package com.garsanex.kline;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garsanex.kline.model.ChartGrid;

/**
 * Draws value series into a chart grid: a point i lies at grid.pointXs[i + offset], its y scales
 * the value between min (plot bottom) and max (plot top).
 */
public final class ChartPainter {

	private ChartPainter() {
	}

	private static float toY(ChartGrid grid, double value, double max, double min) {
		double range = max - min;
		if (range == 0)
			return grid.plotRect.bottom - grid.plotRect.height() / 2;
		// For example, with bottom 200, height 100, min 10, max 20 and value 15: 200 - 0.5 * 100 =
		// 150.
		return (float) (grid.plotRect.bottom - (value - min) / range * grid.plotRect.height());
	}

	public static void drawLine(Canvas canvas, Paint paint, ChartGrid grid, int color, double[] values,
			double max, double min, int from, int to, int offset, int digits) {
		if (values == null || grid.pointXs == null)
			return;
		paint.setColor(color);
		float px = 0, py = 0;
		boolean first = true;
		// The loop stops at whichever bound comes first: to, the values, or the x positions. The
		// first point only sets the start of the next segment.
		for (int i = Math.max(from, 0); i < to && i < values.length && i + offset < grid.pointXs.length; i++) {
			float x = grid.pointXs[i + offset];
			float y = toY(grid, values[i], max, min);
			if (!first)
				canvas.drawLine(px, py, x, y, paint);
			px = x;
			py = y;
			first = false;
		}
	}

	public static void drawBars(Canvas canvas, Paint paint, ChartGrid grid, int color, double[] values,
			double max, double min, int from, int to) {
		if (values == null || grid.pointXs == null)
			return;
		paint.setColor(color);
		// Zero is clamped into the range: min 5 and max 20 give 5, so the bars rise from the
		// bottom; max -1 and min -5 give -1, so they hang from the top.
		float zero = toY(grid, Math.max(Math.min(0, max), min), max, min);
		for (int i = Math.max(from, 0); i < to && i < values.length && i < grid.pointXs.length; i++) {
			float x = grid.pointXs[i];
			canvas.drawLine(x, zero, x, toY(grid, values[i], max, min), paint);
		}
	}

	/** Index of the point nearest to x, -1 without points. */
	public static int findIndex(float x, float[] xs) {
		if (xs == null || xs.length == 0)
			return -1;
		int best = 0;
		for (int i = 1; i < xs.length; i++) {
			// Strict less-than keeps the earlier index on a tie.
			if (Math.abs(xs[i] - x) < Math.abs(xs[best] - x))
				best = i;
		}
		return best;
	}
}
