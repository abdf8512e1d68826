/*
 * Draws a horizontally centred row of filled orange dots whose radii come from one LoadingBar per
 * dot. After each draw it schedules a LoadingAnimationTask for this view frameDelay ms later.
 * initDots derives the radius, lower bound and per-frame step from screen density and seeds each
 * dot; these static values are overwritten whenever any instance is built.
 */
package com.zenretor.djs.app.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.lorsaren.dianzheng.R;

import java.util.ArrayList;

public class HorizontalLoadingView extends View {
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	int dotCount = 3;
	private int frameDelay = 15;
	private int spacing = 15;
	LoadingBar[] dots;
	static float dotRadius;
	static float lowBound;
	private static int period = 350;
	private int offsetX = 0;
	String tag = "HorizontalLoadingView";
	static float step;

	public HorizontalLoadingView(Context context) {
		super(context);
		initDots();
	}

	public HorizontalLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDots();
	}

	private float dpToPx(float dp) {
		Resources r = getResources();
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				r.getDisplayMetrics());
	}

	private void initDots() {
		dotRadius = dpToPx(5f);
		lowBound = dpToPx(-1);
		// The range is spread over period / frameDelay frames, which integer division makes 23. At
		// density 2 the range is 10 - (-2) = 12 px, so the step is about 0.52 px.
		step = (dotRadius - lowBound) / (period / frameDelay);
		LoadingBar[] bars = new LoadingBar[dotCount];
		int pointArraySize = (dotCount - 1) * 2;
		ArrayList<Integer> src = new ArrayList<Integer>();
		int min = (int) lowBound;
		boolean increase = true;
		src.add(1);
		src.add(0);
		// values bounce between lowBound and dotRadius
		for (int i = 0; i < pointArraySize; i++) {
			if (increase) {
				src.add(min);
				if (min < dotRadius) {
					min++;
				} else {
					increase = false;
					min--;
				}
			} else {
				src.add(min);
				if (min <= lowBound) {
					min++;
					increase = true;
				} else {
					min--;
				}
			}
		}
		// Dot i takes entries 2i and 2i+1 as a pair. At density 2, src is {1, 0, -2, -1, 0, 1}, so
		// the dots start at 0, -1 and 1, and only the first gets true because its first entry is
		// larger.
		int orderTemp = 0;
		int listSize = src.size();
		for (int i = 0; i < dotCount; i++) {
			Integer[] bar = new Integer[2];
			orderTemp = i * 2;
			orderTemp = orderTemp + 1;
			if (i * 2 < listSize && orderTemp < listSize) {
				bar[0] = src.get(i * 2);
				bar[1] = src.get(orderTemp);
			}
			bars[i] = new LoadingBar(this, bar[1], bar[0] > bar[1]);
		}
		dots = bars;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(getResources().getColor(R.color.orangeText));
		paint.setAntiAlias(true);
		int itemWidth = (int) (dotRadius * 2);
		int rowWidth = itemWidth * dotCount;
		int dotSpace = spacing
				* ((dotCount - 1) > 0 ? (dotCount - 1) : 0);
		rowWidth = rowWidth + dotSpace;
		// With radius 10, three dots and 15 px spacing the row spans 60 + 30 = 90 px, so offsetX
		// is (width - 90) / 2.
		offsetX = (getWidth() - rowWidth) / 2;
		for (int i = 0; i < dotCount; i++) {
			canvas.drawCircle(offsetX + (spacing + itemWidth) * i, dotRadius,
					dots[i].getOffset(), paint);
		}
		new Handler().postDelayed(new LoadingAnimationTask(this), frameDelay);
	}
}
