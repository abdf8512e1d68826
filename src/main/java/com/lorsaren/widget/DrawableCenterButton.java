/*
 * Centres a left compound drawable and the text together. onDraw measures the text width plus the
 * drawable padding and the drawable width, left-aligns the content, then shifts the canvas right
 * by half the free space. Without a left drawable, it draws like a plain Button.
 */
package com.lorsaren.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

/**
 * Button whose left compound drawable is centred together with its text.
 */
public class DrawableCenterButton extends Button {

	public DrawableCenterButton(Context context) {
		super(context);
	}

	public DrawableCenterButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DrawableCenterButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable left = getCompoundDrawables()[0];
		if (left != null) {
			// The text is measured as a single line.
			float textWidth = getPaint().measureText(getText().toString());
			float bodyWidth = textWidth + getCompoundDrawablePadding() + left.getIntrinsicWidth();
			setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			canvas.save();
			// Example: width 300, body 100, left padding 20 moves the canvas (300 - 100) / 2 - 20
			// = 80 px, so the block spans 100 to 200.
			canvas.translate((getWidth() - bodyWidth) / 2 - getPaddingLeft(), 0);
			super.onDraw(canvas);
			canvas.restore();
			return;
		}
		super.onDraw(canvas);
	}
}
