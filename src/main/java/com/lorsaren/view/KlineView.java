/*
 * Draws candlesticks with moving-average lines in the top 68% of the view and, below them, the
 * sub-chart chosen by IndicatorState.selected. Both are drawn only for the bars between the
 * viewport's firstIndex and lastIndex. A viewport must be set with setDataSource before anything
 * draws. resetView runs on size and configuration changes: it sizes the window to the view width
 * and jumps back to the newest bars when a new KlineData arrives. Touch moves the same window: a
 * drag shifts it by whole bars and pins it, a tap toggles a crosshair, and a double tap unpins it
 * and reports event 3500.
 */
package com.lorsaren.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garsanex.kline.KlineViewport;
import com.garsanex.kline.data.IndicatorState;
import com.garsanex.kline.data.KlineBar;
import com.garsanex.kline.data.KlineData;
import com.zenretor.djs.core.quote.KLineService;

/**
 * K-line chart: candles with the MA lines on top, the sub-chart of the selected indicator
 * (IndicatorState.selected, 440 = volume) below. The visible window comes from the viewport;
 * dragging scrolls it, a tap shows the bar under the finger, a double tap returns to the newest
 * bar.
 */
public class KlineView extends View {

	/** Told of chart events (3500: back at the newest bar). */
	public interface ViewListener {
		void onKlineEvent(int what);
	}

	/** Told once the chart has drawn data. */
	public interface Callback {
		void onChartReady();
	}

	/** Told when the user starts and stops dragging the chart. */
	public interface ScrollListener {
		void onScroll(boolean scrolling);
	}

	private static final int[] LINE_COLORS = { 0xFFFFA500, 0xFF1E90FF, 0xFFDA70D6, 0xFF32CD32,
			0xFF808080, 0xFF8B4513 };
	private static final int RED = 0xFFFC3C2C;
	private static final int GREEN = 0xFF00B049;

	/**
	 * One Paint serves all drawing, so each drawing step sets the colour and style it needs first.
	 */
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private KLineService requester;
	private KlineViewport viewport;
	private ViewListener viewListener;
	private Callback callback;
	private ScrollListener scrollListener;
	private boolean active = false;
	/**
	 * Set the first time data with bars is seen and never reset, so onChartReady fires at most
	 * once per view.
	 */
	private boolean ready = false;
	/**
	 * Pixel width of one bar slot; it sets bars per screen, bar x positions and the drag step.
	 */
	private float barWidth;
	/**
	 * Index into model.bars of the tapped bar, or -1 for none.
	 */
	private int selected = -1;
	/**
	 * Where the finger went down, used for the drag threshold.
	 */
	private float downX;
	/**
	 * Finger x already converted into whole-bar scrolls; the part of a bar not yet scrolled stays
	 * pending against it.
	 */
	private float lastX;
	/**
	 * Event time of the last tap in ms, for double-tap detection.
	 */
	private long lastTap;
	private boolean dragging;
	/**
	 * Model seen by the last resetView; it is compared by reference to detect new data.
	 */
	private KlineData lastModel;

	public KlineView(Context context) {
		super(context);
		init();
	}

	public KlineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// 8 dp per bar: at density 2, a slot is 16 px. Text is 11 sp, so it follows the user's
		// font scale.
		barWidth = 8 * getResources().getDisplayMetrics().density;
		paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setRequester(KLineService requester) {
		this.requester = requester;
	}

	public void setDataSource(KlineViewport viewport) {
		this.viewport = viewport;
	}

	public void setViewListener(ViewListener listener) {
		this.viewListener = listener;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public void setScrollListener(ScrollListener listener) {
		this.scrollListener = listener;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	/** Bars per screen follow the view width. */
	public void initWidth() {
		// Skipped until the view has been laid out with a width.
		if (viewport == null || getWidth() == 0)
			return;
		// Example: a 720 px view with 16 px bars gives 45 bars per screen; the count is never
		// below 1.
		int size = Math.max(1, (int) (getWidth() / barWidth));
		viewport.setScreenSize(size);
		viewport.setScreenLoad(size);
	}

	/** Re-reads the data: the window goes to the newest bars unless the user scrolled it. */
	public void resetView() {
		if (viewport == null)
			return;
		initWidth();
		KlineData model = viewport.getModel();
		// New data (another cycle or symbol) starts again at the newest bars.
		if (model != lastModel) {
			lastModel = model;
			viewport.positionFixed = false;
			selected = -1;
		}
		// The bar count is passed on every call, not only for new models, so bars appended to the
		// same model are counted too.
		viewport.setTotalCount(model.barCount);
		viewport.initCanvasPos(model.barCount);
		viewport.recalcPosition();
		// Fires on the first call that sees at least one bar while a callback is set.
		if (!ready && model.barCount > 0 && callback != null) {
			ready = true;
			callback.onChartReady();
		}
		// postInvalidate also works from a thread other than the UI thread.
		postInvalidate();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Deferred with post, so the reset runs after the configuration callback returns.
		post(new Runnable() {
			@Override
			public void run() {
				resetView();
			}
		});
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		resetView();
	}

	/**
	 * Linear map with higher values nearer the top. Example: max 110, min 100, top 0, bottom 200;
	 * the value 105 gives 200 - 0.5 * 200 = 100. A flat or inverted range returns the middle, to
	 * avoid dividing by zero.
	 */
	private float toY(double v, double max, double min, float top, float bottom) {
		if (max <= min)
			return (top + bottom) / 2;
		return (float) (bottom - (v - min) / (max - min) * (bottom - top));
	}

	private float xOf(int i) {
		// Centre of bar i's slot, counted from the first visible bar. Example: barWidth 16 and
		// firstIndex 100 put bar 102 at (2 + 0.5) * 16 = 40.
		return (i - viewport.firstIndex + 0.5f) * barWidth;
	}

	private void drawLines(Canvas canvas, double[][] lines, int from, int rows, double max, double min,
			float top, float bottom) {
		drawLines(canvas, lines, from, rows, max, min, top, bottom, 0);
	}

	/** shift moves each value that many bars to the right (the average-line offset). */
	private void drawLines(Canvas canvas, double[][] lines, int from, int rows, double max, double min,
			float top, float bottom, int shift) {
		if (lines == null)
			return;
		// Rows from "from" up to rows are drawn, capped at lines.length, each in the next
		// LINE_COLORS entry; colours repeat after six rows.
		for (int r = from; r < rows && r < lines.length; r++) {
			double[] v = lines[r];
			if (v == null)
				continue;
			paint.setColor(LINE_COLORS[r % LINE_COLORS.length]);
			float px = 0, py = 0;
			boolean first = true;
			// With shift 3, the point at bar 10 is v[7]. The loop stops once the shifted index
			// passes the row's data.
			for (int i = viewport.firstIndex; i <= viewport.lastIndex && i - shift < v.length; i++) {
				// A value of 0 or 2.147483647E9 is not plotted and breaks the line, so no segment
				// joins across it.
				if (i - shift < 0 || v[i - shift] == 0 || v[i - shift] == 2.147483647E9D) {
					first = true;
					continue;
				}
				float x = xOf(i), y = toY(v[i - shift], max, min, top, bottom);
				// A segment is drawn only between two consecutive plotted points.
				if (!first)
					canvas.drawLine(px, py, x, y, paint);
				px = x;
				py = y;
				first = false;
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(Color.WHITE);
		if (viewport == null)
			return;
		KlineData model = viewport.getModel();
		int w = getWidth();
		// Layout: one text line at the top for the tapped-bar readout, then the price area down to
		// 68% of the height, one text line for the sub-chart title, and the sub-chart to the
		// bottom. Example: height 1000 and font spacing 30 give a price area from 30 to 680 and a
		// sub-chart from 710 to 999.
		float fontH = paint.getFontSpacing();
		float priceTop = fontH, priceBottom = getHeight() * 0.68f;
		float subTop = priceBottom + fontH, subBottom = getHeight() - 1;
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(0xFFCCCCCC);
		canvas.drawRect(0, priceTop, w - 1, priceBottom, paint);
		canvas.drawRect(0, subTop, w - 1, subBottom, paint);
		// The frames show even without data; with no bars or an empty window, drawing stops here.
		if (model.barCount == 0 || viewport.lastIndex < viewport.firstIndex)
			return;
		// lastIndex can lie past the data when the window is wider than the bar count, so drawing
		// stops at the last real bar.
		int last = Math.min(viewport.lastIndex, model.barCount - 1);
		// The price scale is the model's highest and lowest, and the price lines below share it.
		double max = model.highest, min = model.lowest;
		// Candles: red when the close is not below the open, green otherwise.
		for (int i = viewport.firstIndex; i <= last; i++) {
			KlineBar b = model.bars[i];
			float x = xOf(i);
			paint.setColor(b.close >= b.open ? RED : GREEN);
			canvas.drawLine(x, toY(b.high, max, min, priceTop, priceBottom), x,
					toY(b.low, max, min, priceTop, priceBottom), paint);
			// The body runs between the higher and the lower of open and close, is 70% of the slot
			// wide, and is at least 1 px tall, so a bar with open equal to close still shows.
			float top = toY(Math.max(b.open, b.close), max, min, priceTop, priceBottom);
			float bottom = toY(Math.min(b.open, b.close), max, min, priceTop, priceBottom);
			// Rising bars are hollow and falling bars are filled.
			paint.setStyle(b.close >= b.open ? Paint.Style.STROKE : Paint.Style.FILL);
			canvas.drawRect(x - barWidth * 0.35f, top, x + barWidth * 0.35f, Math.max(bottom, top + 1), paint);
			paint.setStyle(Paint.Style.STROKE);
		}
		// The price lines use the candles' scale, shifted right by the viewport's offset.
		drawLines(canvas, model.priceLines, 0, model.priceLines.length, max, min, priceTop, priceBottom, viewport.getOffset());

		// Sub-chart: volume bars with their MA lines for 440, the indicator's lines otherwise
		// (for MACD the third line is drawn as bars).
		int id = IndicatorState.selected;
		double subMax = model.subMax, subMin = model.subMin;
		String title;
		if (id == 440) {
			title = "VOL";
			// Volume bars rise from a zero floor whatever the model's subMin, and the VOL lines
			// share that floor.
			subMin = 0;
			for (int i = viewport.firstIndex; i <= last; i++) {
				KlineBar b = model.bars[i];
				paint.setColor(b.close >= b.open ? RED : GREEN);
				canvas.drawRect(xOf(i) - barWidth * 0.35f, toY(b.volume, subMax, subMin, subTop, subBottom),
						xOf(i) + barWidth * 0.35f, subBottom, paint);
			}
			// Row 0 of VOL is the volume itself, drawn as the bars above.
			drawLines(canvas, model.volumeLines, 1, model.volumeLines.length, subMax, subMin, subTop, subBottom);
		} else {
			// Rows for other indicators come from the public field "indicator" plus the id, such
			// as indicator441 for 441. With no such field, the result is null and only the frame
			// and title appear.
			double[][] lines = indicatorLines(model, id);
			// An id without a known name shows its number as the title.
			title = id == 441 ? "MACD" : id == 442 ? "KDJ" : id == 443 ? "DMA" : id == 446 ? "RSI" : String.valueOf(id);
			int rows = lines == null ? 0 : lines.length;
			// MACD row 2 is drawn as red bars up from the zero line or green bars down from it.
			// rows is then cut to 2, so drawLines draws only rows 0 and 1.
			if (id == 441 && rows > 2 && lines[2] != null) {
				float zero = toY(0, subMax, subMin, subTop, subBottom);
				for (int i = viewport.firstIndex; i <= last && i < lines[2].length; i++) {
					paint.setColor(lines[2][i] >= 0 ? RED : GREEN);
					canvas.drawLine(xOf(i), zero, xOf(i), toY(lines[2][i], subMax, subMin, subTop, subBottom), paint);
				}
				rows = 2;
			}
			drawLines(canvas, lines, 0, rows, subMax, subMin, subTop, subBottom);
		}

		// Labels: the max at the top of the price area, the min at its bottom, and the sub-chart
		// title with its max just above the sub-chart.
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.DKGRAY);
		canvas.drawText(format(max), 2, priceTop + fontH, paint);
		canvas.drawText(format(min), 2, priceBottom - 2, paint);
		canvas.drawText(title + " " + format(subMax), 2, subTop - 2, paint);

		// The tapped bar: a cross line and its open, high, low and close on top.
		if (selected >= viewport.firstIndex && selected <= last) {
			KlineBar b = model.bars[selected];
			paint.setColor(Color.BLACK);
			canvas.drawLine(xOf(selected), priceTop, xOf(selected), subBottom, paint);
			canvas.drawText("开" + format(b.open) + " 高" + format(b.high) + " 低" + format(b.low)
					+ " 收" + format(b.close) + " 量" + (long) b.volume, 2, fontH - 2, paint);
		}
	}

	private static double[][] indicatorLines(KlineData model, int id) {
		try {
			// getField finds only public fields, and any failure, including a field that is not
			// double[][], returns null.
			return (double[][]) KlineData.class.getField("indicator" + id).get(model);
		} catch (Exception e) {
			return null;
		}
	}

	private String format(double v) {
		// Two decimals, formatted in the default locale.
		return String.format("%.2f", v);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Without a viewport, touches go to the default View handling.
		if (viewport == null)
			return super.onTouchEvent(event);
		float x = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = x;
			dragging = false;
			// Keeps parent views, such as a scroll container, from taking over the gesture until
			// the finger lifts.
			getParent().requestDisallowInterceptTouchEvent(true);
			return true;
		case MotionEvent.ACTION_MOVE:
			// A drag starts only after the finger moves more than one bar width from where it went
			// down; smaller moves still end as a tap.
			if (!dragging && Math.abs(x - downX) > barWidth) {
				dragging = true;
				if (scrollListener != null)
					scrollListener.onScroll(true);
			}
			// Whole bars moved since lastX, truncated toward zero. Example: barWidth 16, lastX
			// 100, x 140 gives 2 bars; moving the finger right shows older bars, and lastX becomes
			// 132, keeping the 8 px remainder.
			int bars = (int) ((x - lastX) / barWidth);
			if (dragging && bars != 0) {
				scrollBy(-bars);
				lastX += bars * barWidth;
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			getParent().requestDisallowInterceptTouchEvent(false);
			if (dragging) {
				dragging = false;
				if (scrollListener != null)
					scrollListener.onScroll(false);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				long now = event.getEventTime();
				// Two taps within 300 ms, measured on event times, make a double tap.
				if (now - lastTap < 300) {
					// Double tap: back to the newest bars.
					selected = -1;
					viewport.positionFixed = false;
					resetView();
					if (viewListener != null)
						viewListener.onKlineEvent(3500);
				} else {
					// Bar under the finger, counted from the first visible bar. Example:
					// firstIndex 100, x 50, barWidth 16 gives 103. Tapping the selected bar again
					// clears it. An index past the data is stored, but onDraw's range check hides
					// it.
					int i = viewport.firstIndex + (int) (x / barWidth);
					selected = selected == i ? -1 : i;
					invalidate();
				}
				// Updated after a double tap too, so a third quick tap counts as another double
				// tap.
				lastTap = now;
			}
			return true;
		}
		return super.onTouchEvent(event);
	}

	/** Moves the window by n bars (negative: older bars), keeping it inside the data. */
	private void scrollBy(int n) {
		int total = viewport.getModel().barCount;
		int size = viewport.lastIndex - viewport.firstIndex;
		// The window keeps its size, and first is clamped to 0..total-1-size. Example: 300 bars,
		// window 100..144 (size 44), n = +200 gives min(300, 255) = 255, so the window becomes
		// 255..299. With fewer bars than the window, first is 0.
		int first = Math.max(0, Math.min(viewport.firstIndex + n, total - 1 - size));
		viewport.firstIndex = first;
		viewport.lastIndex = first + size;
		// Pins the window; new data in resetView or a double tap clears the flag again.
		viewport.positionFixed = true;
		viewport.recalcPosition();
		invalidate();
	}
}
