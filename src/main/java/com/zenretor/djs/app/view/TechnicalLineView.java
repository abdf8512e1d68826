/*
 * Shared base for chart views: a paint with text sized at 12 scaled pixels, a swipeThreshold of
 * 100 dp converted to pixels, and helpers for text height and width. Subclasses supply updateData
 * and may override the two-argument onSizeChanged, which the platform size callback calls after
 * its own work.
 */
package com.zenretor.djs.app.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * Base of the chart views: the shared paint, the crosshair and gesture state and the listeners.
 */
public abstract class TechnicalLineView extends AbstractView{

	/** Builds the grid-line paths of a chart. */
	public static class PathBuilder {
		public Path createLine(float x1, float y1, float x2, float y2) {
			Path path = new Path();
			path.moveTo(x1, y1);
			path.lineTo(x2, y2);
			return path;
		}

		public Path createRect(RectF r) {
			Path path = new Path();
			path.addRect(r, Path.Direction.CW);
			return path;
		}
	}

	/** Told of a horizontal swipe: direction 4096 left, 256 right. */
	public interface SwipeListener {
		void onSwipe(int direction, float x, float y);
	}

	public interface DoubleClickListener {
		void onDoubleClick();
	}

	protected Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected PathBuilder pathBuilder = new PathBuilder();
	protected boolean crosshairActive = false;
	protected int gestureMode = 0;
	protected SwipeListener swipeListener;
	protected DoubleClickListener doubleClickListener;
	protected int swipeThreshold;

	public TechnicalLineView(Context context) {
		super(context);
		init();
	}

	public TechnicalLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TechnicalLineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		float density = getResources().getDisplayMetrics().density;
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
		// At a density of 2.0, this comes to 200 px.
		swipeThreshold = (int) (100 * density);
		// Long clicks are enabled for every chart built from this class.
		setLongClickable(true);
	}

	public void setSwipeListener(SwipeListener l) {
		swipeListener = l;
	}

	public void setDoubleClickListener(DoubleClickListener l) {
		doubleClickListener = l;
	}

	public int getFontHeight() {
		Paint.FontMetrics fm = paint.getFontMetrics();
		// The height is descent minus the negative ascent, rounded up: an ascent of -11.1 and a
		// descent of 2.9 give 14.
		return (int) Math.ceil(fm.descent - fm.ascent);
	}

	public void redraw() {
		// postInvalidate may be called from any thread; the redraw runs on the UI thread.
		postInvalidate();
	}

	public int textWidth(String text) {
		return measureWidth(text, paint);
	}

	public int measureWidth(String text, Paint p) {
		// Rounded up, so the result is never less than the measured width.
		return (int) Math.ceil(p.measureText(text));
	}

	/** Expanded (landscape) charts show the detail panel. */
	public boolean isExpanded() {
		return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	public abstract void updateData();

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Passes the new width and height to the hook below, which does nothing by default.
		onSizeChanged(w, h);
	}

	protected void onSizeChanged(int w, int h) {
	}
}
