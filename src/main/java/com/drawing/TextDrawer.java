package com.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws one line of text inside a rectangle. Align bits: 1 left, 2 centre, 4 right, 8 top,
 * 16 middle, 32 bottom.
 */
public class TextDrawer {

	private Canvas canvas;
	public int fontHeight;

	public TextDrawer(Canvas canvas, int fontHeight) {
		this.canvas = canvas;
		this.fontHeight = fontHeight;
	}

	public void setCanvas(Canvas canvas) {
		this.canvas = canvas;
	}

	public void drawText(String text, FloatRect rect, int align, Paint paint) {
		if (canvas == null || text == null)
			return;
		float w = paint.measureText(text);
		float x = rect.left;
		if ((align & 2) != 0)
			x = (rect.left + rect.right - w) / 2;
		else if ((align & 4) != 0)
			x = rect.right - w;
		Paint.FontMetrics fm = paint.getFontMetrics();
		float top = Math.min(rect.top, rect.bottom);
		float bottom = Math.max(rect.top, rect.bottom);
		float y;
		if ((align & 8) != 0)
			y = top - fm.ascent;
		else if ((align & 32) != 0)
			y = bottom - fm.descent;
		else
			y = (top + bottom - fm.ascent - fm.descent) / 2;
		canvas.drawText(text, x, y, paint);
	}

	/** A label is drawn like text, on the side opposite to the value. */
	public void drawLabel(String text, FloatRect rect, int align, Paint paint) {
		drawText(text, rect, align, paint);
	}
}
