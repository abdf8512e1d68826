package com.zenretor.djs.app.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base view that keeps its measured size at least minWidth/minHeight and caps applied sizes at
 * maxWidth/maxHeight. Long clicks always pass through this class first.
 */
public abstract class AbstractView extends View implements
		View.OnLongClickListener {
	protected int width; // width of this view
	protected int height; // height of this view
	protected int minWidth; // min width of this view
	protected int minHeight; // min height of this view
	protected int maxWidth; // max width of this view
	protected int maxHeight; // max height of this view
	protected OnLongClickListener longClickListener; // external long click
														// listener
	protected boolean longClicked; // indicates if this view has been long
									// clicked
	protected boolean heightGrowable = false; // whether the height of this view
												// can grow

	public AbstractView(Context context) {
		super(context);
	}

	public AbstractView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AbstractView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onConfigurationChanged(Configuration c) {
	}

	@Override
	public boolean onLongClick(View view) {
		longClicked = true;
		return longClickListener != null ? longClickListener.onLongClick(view)
				: false;
	}

	// Make sure that there is a minimum layout width and height for the whole
	// view
	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The spec mode is ignored; only the size is read. An UNSPECIFIED spec of 0 therefore
		// measures as minWidth by minHeight.
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		width = width < minWidth ? minWidth : width;
		height = height < minHeight ? minHeight : height;
		setMeasuredDimension(width, height);
	}

	// Set maximum and minimum size of the whole view to limit its size change
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		w = w > maxWidth ? maxWidth : w;
		h = h > maxHeight ? maxHeight : h;
		width = w;
		height = h;
		// minWidth only ever grows: after one layout at 300px wide, the view never measures
		// narrower. minHeight grows only when heightGrowable is set.
		minWidth = width > minWidth ? width : minWidth;
		minHeight = (height > minHeight && heightGrowable) ? height : minHeight;
		super.onSizeChanged(width, height, oldw, oldh);
	}

	@Override
	public void setOnLongClickListener(OnLongClickListener l) {
		// This view registers itself with the platform, so longClicked is set before the external
		// listener l runs. l may be null.
		super.setOnLongClickListener(this);
		longClickListener = l;
	}
}
