package com.drawing;

import android.graphics.PointF;

/**
 * A float point: x, y.
 */
public class FloatPoint extends PointF {

	public FloatPoint(float x, float y) {
		super(x, y);
	}
}
