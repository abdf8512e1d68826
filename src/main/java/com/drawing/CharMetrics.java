/*
 * Measures the font height for a typeface and size. measure also records the paint it used, and
 * the static stringWidth reuses that one paint across all instances.
 */
package com.drawing;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Text size of a typeface; stringWidth uses the paint of the last measure call.
 */
public class CharMetrics {

	private static Paint lastPaint = new Paint();

	private final Typeface typeface;
	private final int size;
	private int height;

	public CharMetrics(Typeface typeface, int size) {
		this.typeface = typeface;
		this.size = size;
		// Until measure runs, the height is just the text size.
		this.height = size;
	}

	public static void measure(CharMetrics metrics, Paint paint) {
		paint.setTypeface(metrics.typeface);
		paint.setTextSize(metrics.size);
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Rounded up: for example, ascent -11.2 and descent 2.9 give 14.1, so the height is 15.
		metrics.height = (int) Math.ceil(fm.descent - fm.ascent);
		lastPaint = paint;
	}

	public int getHeight() {
		return height;
	}

	public static int stringWidth(String text) {
		return (int) Math.ceil(lastPaint.measureText(text));
	}
}
