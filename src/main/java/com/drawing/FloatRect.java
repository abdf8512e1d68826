package com.drawing;

import android.graphics.RectF;

/**
 * A float rectangle: left, top, right, bottom.
 */
public class FloatRect extends RectF {

	public FloatRect(float left, float top, float right, float bottom) {
		super(left, top, right, bottom);
	}

	public FloatRect(FloatRect r) {
		super(r);
	}
}
