/*
 * Draws an intraday minute chart: price and average-price lines on a four-row price grid with axis
 * labels, a MACD panel on a two-row lower grid, session start and end times in the footer, and a
 * touch-driven crosshair with a price tag and an info panel. A data source must be set with
 * setDataSource before updateData or onDraw run, because every drawing and touch path reads it.
 * onSizeChanged supplies chartRect, and layoutCharts turns it into the grid geometry that drawing
 * and hit testing both read. Touch handling updates selectedIndex and crossY and then calls
 * redraw. drawInfoPanel records hitRect, which later touches check.
 */
package com.lorsaren.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.zenretor.djs.log.Logger2;
import common.util.ActivityTracker;
import common.util.AccountCodec;

import com.garsanex.kline.ChartPainter;
import com.garsanex.kline.model.MinuteChartData;
import com.zenretor.djs.app.view.TechnicalLineView;
import com.garsanex.kline.model.ChartGrid;
import com.drawing.FloatRect;
import com.drawing.TextDrawer;
import com.drawing.CharMetrics;
import com.drawing.FloatPoint;
import com.zenretor.djs.core.quote.IndicatorChartManager;
import com.lorsaren.dianzheng.R;
import com.zenretor.api.util.AppConfig;

/**
 * Price scaling is recomputed in two places: drawPriceChart and the price-tag code in onDraw. Both
 * must stay identical, or the tag drifts from the axis labels.
 */
public class TrendView extends TechnicalLineView{

	/**
	 * Initialised true and never assigned elsewhere in this class, so isDetailMode returns false
	 * while it holds.
	 */
	private boolean candleMode = true;
	/**
	 * 光标是否移动了
	 */
	private boolean moved=false;
	/**
	 * Cached from the stock data in updateData. ActivityTracker.categoryOf maps it to a category,
	 * which picks the last info-panel field and its formatting.
	 */
	private byte stockType=-1;
	/**
	 * Must be set before updateData, onDraw or any touch handling runs; each of them dereferences
	 * it without a null check.
	 */
	private IndicatorChartManager dataSource;
	private MinuteChartData quoteData;
	/**
	 * Index into the minute arrays and into priceGrid.pointXs. onDraw clamps it to 0 through
	 * endIndex-1 before it is used as an array index.
	 */
	private int selectedIndex;
	/**
	 * Set each frame to the minute data count. It is the exclusive upper index when scanning for
	 * deviations and the count passed to the line and bar painters.
	 */
	private int visibleCount;
	/**
	 * Holds the minute data's firstIndex while the price chart is drawn. It is then overwritten
	 * with lastIndex before drawMacd runs, which draws MACD axis labels only when this is 0.
	 */
	private long startIndex;
	private long lastTime;
	/**
	 * Reference price for the scale (the minute data's lastClose). It sits on the middle grid
	 * line, and price-axis labels are drawn only when it is positive.
	 */
	private float refPrice;
	/**
	 * 最高值
	 */
	private float highPrice;
	
	
	/**
	 * Copied from the minute data each frame. When it equals highPrice, the scale falls back to
	 * the largest deviation of the visible series.
	 */
	private float lowPrice;
	/**
	 * 当前显示区域
	 */
	private FloatRect chartRect;
	/**
	 * Outer bounds of the info panel from the last drawInfoPanel call, or null before the panel
	 * has ever been drawn. Touches inside it leave the selected index unchanged, and ACTION_UP
	 * uses its presence to decide whether a tap dismisses the crosshair.
	 */
	private FloatRect hitRect;
	/**
	 * Vertical crosshair position in view coordinates. onDraw clamps it into the price plot.
	 */
	private float crossY=0f;
	/**
	 * crossY expressed as a fraction of the price plot height. layoutCharts uses it to restore the
	 * crosshair to the same relative height after a resize.
	 */
	private float crossRatio=1f;
	/**
	 * Finger position at ACTION_DOWN, recorded only while the crosshair is hidden. Swipe distance
	 * is measured from here.
	 */
	private float downX=0f;
	private float downY=0f;
	/**
	 * Finger position at every ACTION_DOWN, used for the 5-pixel "moved" test and the initial
	 * gesture direction test.
	 */
	private float touchX=0f;
	private float touchY=0f;
	/**
	 * The last move position; 0 means unset, so the next ACTION_MOVE seeds it from the current
	 * finger position.
	 */
	float prevX=0f;
	float prevY=0f;
	/**
	 * Accumulated crosshair position built from move deltas and clamped to the plot. 0 likewise
	 * means unset, and resetCrosshair returns it to that state.
	 */
	float offsetX=0f;
	float offsetY=0;
	/**
	 * 文本显示辅助类
	 */
	private TextDrawer textDrawer=new TextDrawer(null, getFontHeight());
	/**
	 * Both rects have zero height. layoutCharts pins headerRect to the top edge and footerRect to
	 * the bottom edge, and their coordinates anchor the info panel, the footer text and the
	 * crosshair cutoff.
	 */
	private FloatRect headerRect=new FloatRect(0, 0, 0, 0);
	private FloatRect footerRect=new FloatRect(0, 0, 0, 0);
	/**
	 * Grid geometry for the price chart (four rows) and the MACD chart (two rows), filled in by
	 * computeGrid.
	 */
	private ChartGrid priceGrid=new ChartGrid();
	private ChartGrid volumeGrid=new ChartGrid();
	
		
	
	/**
	 * All three constructors only delegate. chartRect stays null until onSizeChanged, so
	 * layoutCharts throws until then; refresh and updateData catch that.
	 */
	public TrendView(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);

	}

	public TrendView(Context context, AttributeSet attrs) {

		super(context, attrs);

	}

	public TrendView(Context context) {

		super(context);

	}
	

	/**
	 * Returns the largest absolute distance from refValue over indexes offset up to count - 1, or
	 * 0 when that range is empty. For example, data {9, 12, 10} with offset 0, count 3 and
	 * refValue 10 gives 2.
	 */
	private static float maxDeviation(float[] data, long offset, int count, float refValue) {
		float value = 0;
		// The loop stops at count itself, not at offset + count.
		for (int i = (int) offset; i < count; i++) {
			if (Math.abs(data[i] - refValue) > value)
				value = Math.abs(data[i] - refValue);
		}
		return value;
	}

	/**
	 * Picks one of three color ints by comparing n with p: one for below, one for above, one for
	 * equal. The info panel uses it to color each value against the previous close.
	 */
	private static int trendColor(float n, float p) {
		if (n < p)
			return -16732087;
		if (n > p)
			return -246740;
		return -7;
	}

	/**
	 * Formats a minute count as HH:mm shifted by eight hours. time = -30 gives hour 0 and minute
	 * -30, so hour becomes -1, then (-1 + 32) % 24 = 7 and (-30 + 60) % 60 = 30, printing "07:30".
	 * time = 960 gives (16 + 32) % 24 = 0, printing "00:00".
	 */
	private static String formatTime(long time) {
		// Java integer division truncates toward zero, which is why a negative remainder needs the
		// correction below.
		long hour = time / 60;
		long minute = time % 60;
		// 余数为负时小时向下取整，再换算为东八区时间
		if (minute < 0)
			hour = hour - 1;
		// Adding 24 before % 24 keeps the result non-negative for hour values down to -32.
		hour = (hour + 8 + 24) % 24;
		minute = (minute + 60) % 60;
		return AccountCodec.twoDigits((int) hour) + ":" + AccountCodec.twoDigits((int) minute);
	}

	/**
	 * 画价格线、均价线及价格轴刻度
	 */
	private void drawPriceChart(Canvas canvas, Paint paint) {

		 // Nothing is drawn, including the axis labels, while the source has no minute data.
		 if (dataSource.getMinuteData() != null) {
         	MinuteChartData subData = dataSource.getMinuteData();
         	float ref = 0;
         	
 			ref=refPrice;

 			byte digits  = getDigits();
 			paint.setColor(-8618884);

 			
 			float diff = 0;
 			float[] prices = subData.prices;
 			float[] avgPrices = subData.avgPrices;
 			
				// diff becomes the largest distance from ref to either extreme, so the scale is
				// symmetric around ref. With high 11, low 9 and ref 10, mn_diff is 9 and diff is
				// max(1, 1) = 1. If high and low are equal (for example both 0), the largest
				// deviation of the visible prices and averages is used instead.
				float mn_diff = Math.min(Math.min(highPrice, lowPrice), ref);
				if (highPrice == lowPrice) {
					float priceDeviation = maxDeviation(prices, startIndex, visibleCount, refPrice);
					float avgDeviation = maxDeviation(avgPrices, startIndex, visibleCount, refPrice);
					diff = Math.max(priceDeviation, avgDeviation);
				}
				else {
					diff = Math.max(highPrice - ref, ref - mn_diff);
				}
			if (diff <= 0) diff = 1.0f;	// 避免除以零

			// Integer division: with four rows this divides by 2, giving the price step per grid
			// row. Continuing the example, diff becomes 0.5.
			diff /= priceGrid.rows / 2;
			
			if (startIndex != 0) {
				long start = startIndex;
			}

			ChartGrid grid = priceGrid;
			float base = refPrice;
			FloatRect labelRect = new FloatRect(0, 0, 0, 0);
			// (4 + 1) / 2 = 2, so with four rows the middle label is at index 2. Its value is base
			// - 2 * diff + 2 * diff = base, drawn on the middle grid line.
			int middle = (grid.rows + 1) / 2;
			paint.setColor(-16732087);
			float textSize = paint.getTextSize();
			paint.setTextSize(0.8f * textSize);
			// 价格轴刻度：中线以下绿色，中线白色，中线以上红色
			if (base > 0) {
				// Labels run from the bottom line (rowYs[0]) upward. With base 10 and diff 0.5
				// they read 9, 9.5, 10, 10.5, 11.
				float value = base - 2.0f * diff;
				for (int i = 0; i < grid.rows + 1; i++) {
					if (i == middle) {
						paint.setColor(-7);
					} else if (i == middle + 1) {
						paint.setColor(-246740);
					}
					float y = grid.rowYs[i];
					labelRect.left = chartRect.left + 1;
					labelRect.right = grid.plotRect.left - 1;
					int half = getFontHeight() / 2;
					labelRect.bottom = half + y;
					labelRect.top = y - half;
					String text = AccountCodec.formatPrice(value, digits);
					// The bottom label sits above its line and the top label sits below its line,
					// so both stay inside the plot. Index 4 is the top line only because the price
					// grid has four rows.
					if (i == 0) {
						labelRect.bottom = y;
						labelRect.top = y - getFontHeight() - 1.0f;
						textDrawer.drawText(text, labelRect, 33, paint);
					} else if (i == 4) {
						labelRect.bottom = getFontHeight() + y + 1.0f;
						labelRect.top = y;
						textDrawer.drawText(text, labelRect, 9, paint);
					} else {
						textDrawer.drawText(text, labelRect, 17, paint);
					}
					value += diff;
				}
			}
			paint.setTextSize(textSize);

			// The full vertical range handed to the painters: ref plus or minus two steps, 9 to 11
			// in the example.
			float maxValue = refPrice + priceGrid.rows / 2 * diff;
			float minValue = refPrice - priceGrid.rows / 2 * diff;
			
         	
 			// The float series are copied into double arrays for ChartPainter.drawLine. Averages
 			// are drawn first so the price line paints over them, and a digit count of 0 is raised
 			// to 1 for the painter.
 			if (visibleCount != 0) {
 				digits=digits==0?(byte)1:digits;
 				double[] avgValues = new double[avgPrices.length];
 				double[] priceValues = new double[prices.length];
 				for (int i=0;i<avgPrices.length;i++){
 					avgValues[i]=avgPrices[i];
 				}
 				for (int i=0;i<prices.length;i++){
 					priceValues[i]=prices[i];
 				}	
 				ChartPainter.drawLine(canvas,paint,priceGrid,
						-3164869,avgValues, 
						maxValue, minValue, 
						0, visibleCount,0,digits);
 				ChartPainter.drawLine(canvas,paint,priceGrid,
 						-16750849,priceValues, 
 						maxValue, minValue, 
 						0, visibleCount,0,digits);
 			}
 			
 			
		}

	}

	/**
	 * 绘制十字光标信息栏
	 * 
	 * @param paint
	 */
	
	private void drawInfoPanel(Paint paint) {

		// hitRect is copied before the one-pixel insets below, so the touch test covers the panel
		// border as well.
		FloatRect infoRect = getInfoRect();
		hitRect = new FloatRect(infoRect.left, infoRect.top,
				infoRect.left + infoRect.width(), infoRect.top + infoRect.height());

		infoRect.left += 1;
		infoRect.right -= 1;
		infoRect.bottom -= 1;

		// Seven slots: time, price, average, change, change percent, volume, and a last field
		// whose label and format depend on the stock category.
		int k = 7;
		String[] lablesInfo = new String[k];

		float prevClose;
		byte dgt;

			// Called only from onDraw after it has checked that minute data exists and that
			// selectedIndex is within the minute count.
			MinuteChartData quoteMinute = dataSource.getMinuteData();
			prevClose = quoteMinute.prevClose;
			dgt = getDigits();
			// Labels 1, 3 and 4 and their colors follow the price series, and label 2 follows
			// the averages.
			float[] prices = quoteMinute.prices;
			float[] avgPrices = quoteMinute.avgPrices;
			long[] vols = quoteMinute.volumes;
			double[] ccys = quoteMinute.amounts;
			Integer[] ts = quoteMinute.times;
		
	
			    	 
				if (isDetailMode()) {
					// A time slot can be null, which leaves the time label empty.
					Integer t = ts[selectedIndex];
					if (t != null) {
						// 换算为东八区时间
						int quotet = t.intValue() + 480;
						// Floor rather than integer division keeps a negative total correct. For
						// example, t = -500 gives -20, so h -1 and m -20, which become "23:40".
						// % 24 wraps a total past midnight: t = 1007 gives "00:47".
						int h = (int) Math.floor(quotet / 60d) % 24;
						int m = quotet % 60;
						if (m < 0) {
							m = 60 + m;
						}
						
						if (h < 0) {
							h = 24 + h;
						}
						
						if (h < 10)
							lablesInfo[0] = "0" + h;
						else
							lablesInfo[0] = "" + h;
						
						lablesInfo[0] += ":";
						if (m < 10)
							lablesInfo[0] += "0" + m;
						else
							lablesInfo[0] += m;
					} else {
						lablesInfo[0] = "";
					}
					
					
				} else {
					// Formats the time the same way as the branch above.
					Integer t = ts[selectedIndex];
					if (t != null) {
						int quotet = t.intValue() + 480;
						int h = (int) Math.floor(quotet / 60d) % 24;
						int m = quotet % 60;
						if (m < 0) {
							m = 60 + m;
						}
						
						if (h < 0) {
							h = 24 + h;
						}
						
						if (h < 10)
							lablesInfo[0] = "0" + h;
						else
							lablesInfo[0] = "" + h;
						
						lablesInfo[0] += ":";
						if (m < 10)
							lablesInfo[0] += "0" + m;
						else
							lablesInfo[0] += m;
					} else {
						lablesInfo[0] = "";
					}
					
					
				}


			lablesInfo[1] = AccountCodec.formatPrice(prices[selectedIndex],
					dgt);
			
			
			lablesInfo[2] = AccountCodec.formatPrice(avgPrices[selectedIndex],
					dgt);
			lablesInfo[3] =AccountCodec.formatPrice( 
					(prices[selectedIndex]-prevClose),dgt);
			String percent=AccountCodec.formatDecimal(((prices[selectedIndex]-prevClose)*100/prevClose),2);
			lablesInfo[4] =prevClose==0?"-":(percent + "%");
	
				// In category 1 the volume and the last field are printed as plain integers (the
				// amount is truncated to long). Other stocks use formatted volume in the stock's
				// volume unit and a formatted amount.
				if (ActivityTracker.categoryOf(stockType) == 1) {
					lablesInfo[5] = vols[selectedIndex] + "";
					lablesInfo[6] = (long) ccys[selectedIndex] + "";
				} else {
					lablesInfo[5] = AccountCodec.formatVolume(vols[selectedIndex], 0, true,dataSource.getStockData().volumeUnit);
	
					lablesInfo[6] = AccountCodec.formatAmount(ccys[selectedIndex],
							dgt, true,1);
				}
	            MinuteChartData quoteMinute1 = dataSource.getMinuteData();
	            float prevClose1 = quoteMinute1.prevClose;
	            float[] prices1 = quoteMinute1.prices;
	            float[] avgPrices1 = quoteMinute1.avgPrices;
		
		// Each entry is the color for the label with the same index: index 0 and index 5 are
		// fixed, indexes 1 to 4 compare the value with the previous close, and index 6 depends on
		// the stock category.
		int[] infos = {
				-16750849,
				trendColor(prices1[selectedIndex], prevClose1),
				trendColor(avgPrices1[selectedIndex], prevClose1),
				trendColor(prices1[selectedIndex], prevClose1),
				trendColor(prices1[selectedIndex], prevClose1),
				-22528 ,
				ActivityTracker.categoryOf(stockType) == 1 ?  Color.YELLOW : -16588044   };

		String[] fields = ActivityTracker.categoryOf(stockType) == 1 ?
				new String[] { "时间", "价格", "均价", "涨跌", "涨幅", "分量", "持仓" }
			 : new String[] { "时间", "价格", "均价", "涨跌", "涨幅", "分量", "金额" };

		
		int fontSize = getFontHeight();
		

		// Every field after the time draws its name and then its value. In detail mode the value
		// moves one line below its name, so the panel needs 1 + 6 × 2 = 13 font heights, matching
		// getInfoRect. Otherwise name and value share a line, giving 7.
		for (int i = 0; i < k; i++) {
			if (i != 0) {
				// 画出头
				infoRect.bottom = infoRect.top + fontSize;
				paint.setColor(Color.BLACK);
				textDrawer.drawLabel(fields[i], infoRect, 17, paint);
				if (isDetailMode()) {
					infoRect.top += fontSize;
				}
			}
  
			// 画出内容
			infoRect.bottom = infoRect.top + fontSize;
			paint.setColor(infos[i]);
			textDrawer.drawText(lablesInfo[i], infoRect, 20,paint);


			infoRect.top += fontSize;
		}

	}

	/**
	 * Fills a grid from its plotRect, which must already be set: point x positions for every
	 * minute, three column lines and rows + 1 row lines. Arrays are reallocated only when their
	 * capacity is too small, so they can be longer than the current count.
	 */
	private void computeGrid(ChartGrid grid,int row) {
		if (grid == null || row <= 0)
			return;
		grid.rows = row;

			int k = dataSource.getMinuteCount();
		
			// getMinuteCount gives the number of point slots. With a plot 241 wide and 241 points,
			// dx = 240 / 240 = 1, so points fall at left + 1, left + 2, and so on.
			if (k > grid.pointCapacity) {
				grid.pointXs = new float[k];
				grid.pointCapacity = k;
			}
			if (grid.pointXs != null) {
				float dx = ((grid.plotRect.width() - 1) / (float) (k - 1));
				grid.pointXs[0] = grid.plotRect.left + 1;
				for (int i = 1; i < k; i++) {
					grid.pointXs[i] = grid.pointXs[i - 1] + dx;
				}

				grid.columns = 2;
				if (grid.columns + 1 > grid.columnCapacity) {
					grid.columnXs = new float[grid.columns + 1];
					grid.columnCapacity = grid.columns + 1;
				}

				grid.columnXs[0] = grid.plotRect.left;
				// step uses the array length, not k, so after a larger earlier count the middle
				// column can fall past the current last point.
				int step = grid.pointXs.length / grid.columns;

				for (int i = 1; i < grid.columns; i++) {
					grid.columnXs[i] = grid.pointXs[i * step];
				}
				grid.columnXs[grid.columns] = grid.plotRect.right;

				grid.rowHeight = (int) (grid.plotRect.height() / grid.rows);
				if (grid.rows + 1 > grid.rowCapacity) {
					grid.rowYs = new float[grid.rows + 1];
					grid.rowCapacity = grid.rows + 1;
				}

				// Row lines start at the bottom and step upward. The last one is set to
				// plotRect.top directly so rounding cannot leave a gap. With height 200 and four
				// rows, the lines sit at bottom, bottom - 50, bottom - 100, bottom - 150 and top.
				dx = grid.plotRect.height() / (float)grid.rows;
				grid.rowYs[0] = grid.plotRect.bottom;
				for (int i = 1; i < grid.rows; i++) {
					grid.rowYs[i] = grid.rowYs[i - 1] - dx;
				}
				grid.rowYs[grid.rows] = grid.plotRect.top;
			}
		
	}

	/**
	 * Maps a touch point to a minute index and shows the crosshair. Points outside the price plot
	 * (edges excluded) hide it instead.
	 */
	void handleTouchAt(float x, float y) {
		
		boolean hit = x > priceGrid.plotRect.left && x < priceGrid.plotRect.right&&
				y > priceGrid.plotRect.top && y < priceGrid.plotRect.bottom;

		if (hit == false) {
			resetCrosshair();
		} else {

			
				// While the crosshair is shown, a touch inside the info panel keeps the current
				// index, so touching the panel does not jump the cursor. With no panel drawn yet,
				// the index stays as it is.
				if (this.crosshairActive) {
					if (hitRect != null) {
						// 触点落在信息栏内时不移动光标
						FloatPoint point = new FloatPoint(x, y);
						boolean inside = false;
						float minX = Math.min(hitRect.left, hitRect.right);
						float maxX = Math.max(hitRect.left, hitRect.right);
						if (!(point.x < minX) && !(point.x > maxX)) {
							float minY = Math.min(hitRect.top, hitRect.bottom);
							float maxY = Math.max(hitRect.top, hitRect.bottom);
							if (!(point.y < minY) && !(point.y > maxY)) {
								inside = true;
							}
						}
						if (!inside)
							selectedIndex = ChartPainter.findIndex(x,  priceGrid.pointXs);
					}
				} else
					selectedIndex = ChartPainter.findIndex(x, priceGrid.pointXs);
		

			// The upper bound allows the index to equal the count; onDraw clamps it before any
			// array access.
			if (selectedIndex >= 0
					&& selectedIndex <= dataSource.getMinuteDataCount()) {
				crossY = y;

				if (y >= footerRect.bottom)
					resetCrosshair();
				else {
					this.crosshairActive = true;
					redraw();
				}
			}
		}
	
	}

	
	/**
	 * Draws the MACD panel on volumeGrid: axis labels on the two upper grid lines, then the first
	 * two series as lines and the third as bars. Each series is scaled to its own range.
	 */
	private void drawMacd(Canvas canvas, Paint paint)
	{
		
		float textSize;

	
		MinuteChartData quoteMinute = dataSource.getMinuteData();
		
		// Axis labels are drawn only when startIndex is 0; at this point onDraw has set startIndex
		// to the minute data's lastIndex.
		if (this.startIndex == 0) {
			double mx = 0;
			double mn = 0;
			for (int i=0;i<quoteMinute.macdLines.length;i++)
			{
				for (int j=0;j<quoteMinute.macdLines[i].length;j++){
					mx = Math.max(mx, quoteMinute.macdLines[i][j]);
					mn = Math.min(mn, quoteMinute.macdLines[i][j]);
				}
			}
			
			// Label step is the overall maximum divided by the row count, but never below 1. mx =
			// 10 with two rows gives labels 5 and 10; mx = 1.5 gives step 1 and labels 1 and 2.
			// When no value is positive, both labels read "0".
			double dt =mx / (double)(volumeGrid.rows);
			if (mx < volumeGrid.rows)
				dt = 1;
			
			if (volumeGrid.rows > 0) {
				textSize = paint.getTextSize();
				paint.setTextSize(textSize * 0.8f);
				
				if (mx > 0) {
					double value = dt;
					for (int i = 1; i < 3; i++) {
						String text = AccountCodec.formatAmount(value, 2, true, dataSource.getStockData().volumeUnit);
						int fontSize = getFontHeight();
						int offsetY = fontSize / 2;
						if (value >= 0) {
							FloatRect valueRect = new FloatRect(0, 0, 0, 0);
							valueRect.left = chartRect.left + 1;
							valueRect.right = volumeGrid.plotRect.left - 1;
							valueRect.bottom = volumeGrid.rowYs[i] - offsetY;
							valueRect.top = valueRect.bottom + fontSize;

							paint.setColor(Color.BLACK);
							// Row 2 is the top line of the two-row grid, so its label is placed
							// below the line to stay inside the panel.
							if (i == 2) {
								valueRect.top = volumeGrid.rowYs[i];
								valueRect.bottom = valueRect.top + fontSize;
								textDrawer.drawText(text, valueRect, 9,
										paint);
							} else {
								textDrawer.drawText(text, valueRect, 17, paint);
							}
						}
						value += dt;
					}
				}
				else
				{
					for (int i = 1; i < 3; i++) {
						int fontSize = getFontHeight();
						int offsetY = fontSize / 2;
						FloatRect valueRect = new FloatRect(0, 0, 0, 0);
						valueRect.left = chartRect.left + 1;
						valueRect.right = volumeGrid.plotRect.left - 1;
						valueRect.bottom = volumeGrid.rowYs[i] - offsetY;
						valueRect.top = valueRect.bottom + fontSize;

						paint.setColor(Color.YELLOW);
						if (i == 2) {
							valueRect.top = volumeGrid.rowYs[i];
							valueRect.bottom = valueRect.top + fontSize;
							textDrawer.drawText("0", valueRect, 9,
									paint);
						} else {
							textDrawer.drawText("0", valueRect, 17, paint);
						}
					}
				}
				paint.setTextSize(textSize);
			}
		}
		
		int[] colors = {-7,Color.YELLOW,-246996,-16732087,Color.BLUE};
		int count = dataSource.getMinuteDataCount();

		// Each series' range is widened to include 0 (temp starts at {0, 0}), so the zero level
		// stays inside the plotted range. Series with fewer than two values keep the range 0 to 0.
		for (int i = 0; i < 3; i++) {
			double[] item = quoteMinute.macdLines[i];
			double[] temp=new double[]{0,0};
			if(item!=null&&item.length>1)
			{
				for (double v:item)
				{
					 temp[0]=Math.max(v, temp[0]);
					 temp[1]=Math.min(v, temp[1]);
				}
			}
			if(i<=1)
				ChartPainter.drawLine(canvas,paint,volumeGrid,
				colors[i],quoteMinute.macdLines[i], 
				temp[0], temp[1],
	 			0, count,0,1);
			else
				ChartPainter.drawBars(canvas,paint,volumeGrid,
						colors[2],quoteMinute.macdLines[2], 
						temp[0], temp[1],
			 			0, count);
		}
		
	}
	/**
	 * 设置布局
	 */
	private void layoutCharts() {
		

		// Splits chartRect into a price area and a lower MACD area. The axis width is measured
		// from the formatted maxPrice, or from "8888" before any data is cached. Each grid's rects
		// must be set before computeGrid runs, because computeGrid reads plotRect.
		float left = chartRect.left ;
		float right = chartRect.right  ;
		float top = chartRect.top + 0;
		float bottom = chartRect.bottom - 0;
		float height = chartRect.height() - 0 - 0 ;

		headerRect.set(left, top, right, top);
	
		
		float dy;
		dy = getFontHeight() ;

				String maxLabel = "8888";
				if (quoteData != null) {
					MinuteChartData subData = quoteData;
					maxLabel = AccountCodec.formatNumber((double) subData.maxPrice, subData.digits);
				}

				int axisWidth = textWidth(maxLabel);

		footerRect.set(axisWidth + 1, bottom, right, bottom);

		// The price area takes two thirds of the height left after one font line, and the lower
		// area stops one font line above the bottom for the footer text. With height 600 and font
		// height 30, the price area ends at top + 380 and the lower area at bottom - 30.
		float priceBottom = top + (height - dy) * 2.0f / 3.0f;
		float lowerBottom = bottom - dy;
		top = top + 1;

		priceGrid.frameRect.set(left, top, right, priceBottom);
		priceGrid.plotRect.set(axisWidth , top, right , priceBottom);
		priceGrid.axisRect.set(left, top, axisWidth , priceBottom);
		computeGrid(priceGrid, 4);
		// Reapplies the stored ratio so a resize keeps the crosshair at the same relative height.
		crossY = top + (priceBottom - top) * crossRatio;

		
		volumeGrid.frameRect.set(left, priceBottom, right, lowerBottom);
		volumeGrid.plotRect.set(axisWidth + 1, priceBottom, right, lowerBottom);
		volumeGrid.axisRect.set(left, priceBottom, axisWidth , lowerBottom);
		computeGrid(volumeGrid, 2);
		
		
	}


	/**
	 * Chooses between the two info-panel layouts; it is false whenever candleMode is set, and
	 * otherwise follows isExpanded().
	 */
	private boolean isDetailMode() {
		if (candleMode)
			return false;

		return isExpanded();
	}

	private boolean isCursorOnRight() {
		// getSelectedX returns an x coordinate, so this tests whether the selected point lies
		// right of the chart's middle.
		return getSelectedX() > chartRect.width() / 2;
	}

	/**
	 * Callers must keep selectedIndex within the bounds of pointXs; onDraw clamps it first.
	 */
	private float getSelectedX() {


		return priceGrid.pointXs[selectedIndex];

	}

	/**
	 * Decimal places of the current symbol. Any exception while reading it, such as no current
	 * symbol, yields 0.
	 */
	private byte getDigits() {

			byte dgt = 0;
			try
			{
				dgt = (byte) dataSource.getCurrentSymbol().decimals;
			} catch (Exception e) {
			}
			return dgt;
		
	}
	
	/**
	 * In detail mode the panel sits over the axis column, 13 font heights tall. Otherwise it is 7
	 * font heights tall and goes to the side opposite the cursor: to the left edge when the cursor
	 * is right of centre, else against the right edge.
	 */
	private FloatRect getInfoRect() {
		FloatRect ret = null;

		if (isDetailMode()) {
			ret = new FloatRect(0, 0, 0, 0);
			ret.left = 1;
			ret.right = priceGrid.plotRect.left - 1;
			ret.top = headerRect.top + 1;
			ret.bottom = ret.top + getFontHeight() * 13;
		} else {
			ret = new FloatRect(0, 0, 0, 0);

			if (isCursorOnRight()) {
				ret.left = 1;
				ret.right = getLabelWidth();
			} else {
				ret.right = chartRect.right - 1;
				ret.left = ret.right - getLabelWidth();
			}

			ret.top = headerRect.top + 1;
			ret.bottom = ret.top + getFontHeight() * 7;
		}

		return ret;
	}
	
	/**
	 * The panel is wide enough for a two-character field name plus eight digits, with 4 pixels of
	 * slack, measured with the shared paint.
	 */
	private int getLabelWidth()
	{
		String label = "价格";
		int textWidth = 0;

		textWidth = measureWidth(label, paint);
		textWidth += measureWidth("99999999", paint) + 4;
		return textWidth;
	}
	
	/**
	 * Zeroing the offsets and the previous position returns them to their "unset" value, so the
	 * next ACTION_MOVE reseeds them from the finger instead of continuing an old drag.
	 */
	private void resetCrosshair()
	{
		offsetX=0f;
		offsetY=0f;
		prevX=0f;
		prevY=0f;
		 this.crosshairActive = false;
	}
	
	/**
	 * Exceptions from layoutCharts, such as chartRect still being null before the first size
	 * change, are printed and swallowed.
	 */
	public final void refresh() {
		try {
			layoutCharts();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reuses the existing rect rather than allocating one on each resize, then recomputes all grid
	 * geometry.
	 */
	@Override
	protected final void onSizeChanged(int w, int h) {
		if (chartRect == null)
			chartRect = new FloatRect(0, 0, w, h);
		else
			chartRect.set(0, 0, w, h);

		layoutCharts();
	
	}

	public final void setDataSource(IndicatorChartManager dataSource) {
		this.dataSource = dataSource;
	}

	/**
	 * Caches the minute data and stock type and re-lays out the view, because the axis width
	 * depends on the cached maxPrice. The finally block requests a redraw even when any of this
	 * throws.
	 */
	@Override
	public final void updateData() {

		try {
			this.quoteData = dataSource.getMinuteData();
			stockType=(byte)dataSource.getStockData().type;
			refresh();
	
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			redraw();
		}

	}
	
	/**
	 * Empty, so configuration changes cause no re-layout here.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

	}

	/**
	 * Draws in this order: background, dividers and grid lines, the price chart, the footer and
	 * MACD, then the crosshair, price tag and info panel. The labelled block allows leaving early
	 * when there is no minute data, while still clearing AppConfig.drawPending at the end.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = this.paint;

		drawing: {
		try {
			textDrawer.setCanvas(canvas);
			textDrawer.fontHeight = getFontHeight();

			// 画底部信息栏背景
			paint.setColor(-7);
			canvas.drawRect(0, 0,
						footerRect.right, footerRect.bottom + 8, paint);

			int lineColor = getResources().getColor(
					R.color.trend_kline_line_color);
			paint.setColor(lineColor);

			// 画分割线
			canvas.drawLine(priceGrid.plotRect.left - 1, priceGrid.frameRect.top,
					priceGrid.plotRect.left - 1, volumeGrid.plotRect.bottom, paint);
			canvas.drawLine(chartRect.left - 2, priceGrid.frameRect.bottom,
					chartRect.right + 2, priceGrid.frameRect.bottom, paint);
			canvas.drawLine(chartRect.left - 2, volumeGrid.frameRect.bottom,
					volumeGrid.plotRect.right + 2, volumeGrid.frameRect.bottom, paint);


			// Horizontal grid lines at one quarter, one half and three quarters of the price frame
			// height. A zero-width rect forms the vertical centre line through both charts, and a
			// single line marks the middle of the lower chart.
			float h = priceGrid.frameRect.height()/ 4f;
			PathBuilder pathBuilder = this.pathBuilder;

			Paint.Style style = paint.getStyle();
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(lineColor);
			Path path = pathBuilder.createLine(priceGrid.plotRect.left, priceGrid.frameRect.top
					+ h, chartRect.right, priceGrid.frameRect.top + h);
			canvas.drawPath(path, paint);
			h = priceGrid.frameRect.height() / 2f;
			path = pathBuilder.createLine(priceGrid.plotRect.left, priceGrid.frameRect.top
					+ h, chartRect.right, priceGrid.frameRect.top + h);
			canvas.drawPath(path, paint);
			h = priceGrid.frameRect.height() * 3f / 4f;
			path = pathBuilder.createLine(priceGrid.plotRect.left, priceGrid.frameRect.top
					+ h, chartRect.right, priceGrid.frameRect.top + h);
			canvas.drawPath(path, paint);

			h = priceGrid.plotRect.width() / 2f;
			path = pathBuilder
					.createRect(new RectF(priceGrid.plotRect.left + h, priceGrid.frameRect.top, priceGrid.plotRect.left
							+ h, volumeGrid.frameRect.bottom));
			canvas.drawPath(path, paint);

			h = volumeGrid.frameRect.height() / 2f;

			path = pathBuilder.createLine(volumeGrid.plotRect.left, volumeGrid.frameRect.top
					+ h, chartRect.right, volumeGrid.frameRect.top + h);
			canvas.drawPath(path, paint);
			paint.setStyle(style);

			
			// 1440 is used only if reading the count throws; it then bounds the crosshair clamp
			// below.
			int endIndex = 1440;
			try {

				MinuteChartData subData = dataSource.getMinuteData();
				if (subData == null)
					break drawing;
				// The per-frame fields are refreshed here because drawPriceChart reads them
				// without fetching the data itself.
				endIndex = dataSource.getMinuteDataCount();
				this.startIndex = subData.firstIndex;
				this.visibleCount = endIndex;
				this.refPrice = subData.lastClose;
				this.highPrice = subData.maxPrice;
				this.lowPrice = subData.minPrice;
				this.lastTime = subData.lastTime;
			
			} catch (Exception e) {
				e.printStackTrace();
			}

		
			drawPriceChart(canvas, paint);

		
			try {
				
					MinuteChartData subData = dataSource.getMinuteData();
					if(subData!=null)
					{
						{
							this.startIndex = subData.lastIndex;
							
							// Start and end indexes from the stock data become the footer's left
							// and right time labels, and "MACD" is drawn at the footer's left edge
							// with the same reduced text size.
							long beg =this.dataSource.getStockData().getStartIndex();
							long end = this.dataSource.getStockData().getEndIndex();
							
							int textHeight = getFontHeight();
							FloatRect footerRect1 = new FloatRect(this.footerRect);
							footerRect1.top = footerRect.bottom - textHeight;
							
							String[] texts = new String[] { formatTime(beg),
									formatTime(end) };
							float f = paint.getTextSize();
							paint.setTextSize(f* 0.8f);
							paint.setColor(-8355712);
							textDrawer
									.drawText(texts[0], footerRect1, 17,paint);
							textDrawer.drawText(texts[1], footerRect1, 20,paint);
							footerRect1.left = headerRect.left + 2;
							String label = "MACD";
							textDrawer.drawText(label, footerRect1, 17, paint);
							paint.setTextSize(f);
							if (this.visibleCount != 0) {
								drawMacd(canvas, paint);
	
								}
						}
					}
			} catch (Exception e) {
				e.printStackTrace();
			}
		
		

			// The index is clamped first because touch handling lets it reach the count, and
			// getSelectedX indexes pointXs with it.
			if (crosshairActive != false && endIndex > 0) {
				if(selectedIndex<0)
					selectedIndex=0;
				if(selectedIndex>=endIndex)
					selectedIndex=endIndex-1;
				if( dataSource.getMinuteData()!=null&&
						selectedIndex >= 0 && selectedIndex < dataSource.getMinuteDataCount()){

				float selectedX = getSelectedX();
				
			
					paint.setColor(Color.BLACK	);
					canvas.drawLine(selectedX, priceGrid.plotRect.top,
							selectedX, priceGrid.plotRect.bottom, paint);
					canvas.drawLine(selectedX,volumeGrid.plotRect.top ,
							selectedX, volumeGrid.plotRect.bottom, paint);
			
				
				// 在价格坐标轴上画出十字光标的价位
					if (crossY < priceGrid.plotRect.top)
						crossY = priceGrid.plotRect.top;
					if (crossY > priceGrid.plotRect.bottom)
						crossY = priceGrid.plotRect.bottom;
						
					// Stored so layoutCharts can restore the crosshair height after a resize.
					crossRatio = (crossY - priceGrid.plotRect.top)
						/ priceGrid.plotRect.height();
					
					canvas.drawLine(priceGrid.plotRect.left - 1, crossY, priceGrid.plotRect.right, crossY, paint);
					 
					 float ref = 0;
					
		 			ref=refPrice;

		 			byte digits = getDigits();

		 			
		 			float diff = 0;
		 			float[] prices = dataSource.getMinuteData().prices;
		 			float[] avgPrices = dataSource.getMinuteData().avgPrices;
		 			
						float mn_diff = Math.min(Math.min(highPrice, lowPrice), ref);
						if (highPrice == lowPrice) {
							// The range is repeated here with firstIndex, because startIndex now
							// holds lastIndex. This keeps the tag's scale identical to the one
							// drawPriceChart used.
							float priceDeviation = maxDeviation(prices, dataSource.getMinuteData().firstIndex, visibleCount, refPrice);
							float avgDeviation = maxDeviation(avgPrices, dataSource.getMinuteData().firstIndex, visibleCount, refPrice);
							diff = Math.max(priceDeviation, avgDeviation);
						}
						else {
							diff = Math.max(highPrice - ref, ref - mn_diff);
						}
					if (diff <= 0) diff = 1.0f;	// 避免除以零
					diff /= priceGrid.rows / 2;										
			
					// Linear map from crossY to a price: the plot top is ref + 2 × diff and the
					// bottom is ref - 2 × diff. With ref 10, diff 0.5 and a 200-pixel plot, crossY
					// at top + 50 gives 11 - 0.5 × 4 / 200 × 50 = 10.5, the price on the third
					// grid line.
					float cursorPrice=ref + priceGrid.rows / 2 * diff 	 -diff*priceGrid.rows/priceGrid.plotRect.height()*(crossY-priceGrid.plotRect.top) ;
				
					
					 String priceLabel = AccountCodec.formatPrice(
							 cursorPrice, digits);
					
				// The tag goes against the chart's right edge unless this is true, in which case
				// it starts at the price plot's left edge.
				boolean right = !isDetailMode()
							&& !isCursorOnRight();
				try {
					synchronized (this) {
					 
						int fontSize = (int) (paint.getTextSize() * 0.8f);
						
						Paint paint2=new Paint();
						paint2.setAntiAlias(true);
						Typeface typeface= Typeface
								.create(Typeface.DEFAULT, Typeface.NORMAL);
						paint2.setTypeface(typeface);
						paint2.setTextSize(fontSize);
						CharMetrics charSize = new CharMetrics(
								paint2.getTypeface(), fontSize);
							CharMetrics.measure(charSize, paint2);
							
							textDrawer.fontHeight = charSize.getHeight();
						// The tag width comes from this fixed sample string, not from the
						// formatted price.
						String labelText = "1.23456";

						int textWidth = CharMetrics
								.stringWidth(labelText);
						

				
						float textHeight = charSize.getHeight() + 1;

						float labelLeft;

						float labelRight;
						if (!right) {
							labelLeft = chartRect.width() - textWidth - 2;
							labelRight = chartRect.width();
						} else {
							labelLeft = priceGrid.plotRect.left - 1;
							labelRight = labelLeft + textWidth;
						}

						FloatRect labelRect = new FloatRect(0, 0, 0, 0);

						
						float top = crossY;
						
							// When the tag would extend past the plot bottom, it is moved above
							// the crosshair line.
							if (top + textHeight > priceGrid.plotRect.bottom)
								top = top - charSize.getHeight() - 2;
						
						
						// The background image is decoded, scaled to the tag size and recycled on
						// every frame the crosshair is shown.
						Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(),R.drawable.rightbox);
						Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap1, CharMetrics.stringWidth(labelText)+2,charSize.getHeight() + 2, false);
						canvas.drawBitmap(bitmap2, labelLeft, top,paint);
						if (!bitmap1.isRecycled())
							bitmap1.recycle();
						if (!bitmap2.isRecycled())
							bitmap2.recycle();
						labelRect.set(labelLeft, top, labelRight, top + textHeight);
						paint2.setColor(Color.BLACK);
						textDrawer.drawText(priceLabel, labelRect,
										18, paint2);
						textDrawer.fontHeight = getFontHeight();
						 
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

					// The panel is outlined, filled inset by one pixel, then filled in.
					// drawInfoPanel also refreshes hitRect for touch handling.
					paint.setColor(Color.BLACK);
					paint.setStyle(Paint.Style.STROKE);
					FloatRect rect = getInfoRect();
					canvas.drawRect(rect.left, rect.top, rect.right,
							rect.bottom, paint);

					paint.setStyle(Paint.Style.FILL);
					paint.setColor(-7);
					canvas.drawRect(rect.left + 1, rect.top + 1,
							rect.right, rect.bottom, paint);

					drawInfoPanel(paint);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		}
		
		AppConfig.drawPending = false;
	}

	/**
	 * Static, so all instances share one lock around the double-click state.
	 */
	static final Object clickLock = new Object();
	boolean awaitingDoubleClick = false;
	boolean doubleClickIgnored = false;
	/**
	 * Posted 200 ms after a first tap. A second tap in that window removes it and fires the
	 * double-click listener instead.
	 */
	final SingleClickTask singleClickTask = new SingleClickTask(this);
	Handler handler = new Handler();

	/**
	 * Set once a move is classified as a swipe, a vertical drag or a move beyond 30 pixels. While
	 * set, taps and long clicks are ignored until the next ACTION_DOWN clears it.
	 */
	private boolean gestureLocked = false;

	

	/**
	 * A long click is delivered only while the crosshair is hidden, a listener exists and the
	 * gesture is not locked. Setting longClicked makes the rest of the gesture's ACTION_MOVE and
	 * ACTION_UP events be skipped.
	 */
	@Override
	public boolean onLongClick(View v) {
		boolean longClicked = false;

		synchronized (TrendView.class) {
			if (!crosshairActive && this.longClickListener != null
					&& !this.gestureLocked) {
				this.longClicked = true;
				longClicked = this.longClickListener.onLongClick(v);
			}
		}

		return longClicked;
	}
	

	/**
	 * Every event ends with a redraw and is passed on to the superclass. Exceptions are logged,
	 * and the superclass result is still returned.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {
			float x = event.getX();
			float y = event.getY();

			int action = event.getAction();
			switch (action) {
			case MotionEvent.ACTION_DOWN: {
				if (!crosshairActive) {
					downX = x;
					downY = y;
				}
				touchX=x;
				touchY=y;
				this.gestureMode = 0;
				this.longClicked = false;
				this.gestureLocked = false;

				break;
			}

			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP: {
				if (this.longClicked)
					break;
				// Offsets are seeded from the lift position only when they are not yet positive.
				if(offsetX<=0)
				offsetX=x;
				if(offsetY<=0)
				offsetY=y;
				// With the crosshair shown, a lift without a qualifying move dismisses it and
				// clears any pending double click. After a drag it only ends the drag and leaves
				// the crosshair in place.
				if (crosshairActive) {
					if (hitRect != null && !moved) {
						resetCrosshair();
						redraw();
						awaitingDoubleClick = false;
						this.doubleClickIgnored = false;
					} else {
						moved = false;
						
						prevX = 0;
						prevY = 0;
						
					}
					break;
				}
				switch (gestureMode) {
				// 向左滑动
				case 4096: {
					if (this.swipeListener != null) {
						SwipeListener listener = this.swipeListener;
						float startX = downX;
						float startY = downY;
					}
					break;
				}

				// 向右滑动
				case 256: {
					if (this.swipeListener != null) {
						SwipeListener listener = this.swipeListener;
						float startX = downX;
						float startY = downY;
					}
					break;
				}

				case 0: {
					if (this.gestureLocked)
						break;
					
					synchronized (clickLock) {
						if (awaitingDoubleClick && !this.doubleClickIgnored) {
							handler.removeCallbacks(singleClickTask);
							awaitingDoubleClick = false;
							if (doubleClickListener != null) {
								doubleClickListener.onDoubleClick();
							}

							Log.d("TrendView", "onDoubleClick()");
						} else {
							awaitingDoubleClick = true;
							this.doubleClickIgnored = false;
							handler.postDelayed(singleClickTask,
									200L);
						}
					}
					break;
				}

				default:
					break;
				}
				break;
			}

			case MotionEvent.ACTION_MOVE: {
				if (this.longClicked)
					break;
				// A 0 value means unset, so the first move seeds the previous position and offset
				// from the finger. The offset then grows by each move's delta.
				if(prevX==0)
					prevX=x;
				if(prevY==0)
					prevY=y;
				if(offsetX==0)
					offsetX=x;
				if(offsetY==0)
					offsetY=y;
				float ofx = x - prevX;
				float ofy = y - prevY;
				offsetX+=ofx;
				offsetY+=ofy;
				prevX = x;
				prevY = y;
				
				FloatRect v= priceGrid.plotRect;
				float right = 0;
				float[] lefts=priceGrid.pointXs;
				// The offset is held no further right than the last data point and inside the plot
				// rect. It is inset by one pixel while the crosshair is shown so that
				// handleTouchAt's strict bounds test still passes.
				if(lefts!=null&&lefts.length>0){
					if(dataSource.getMinuteDataCount() > 0)
						right = lefts[dataSource.getMinuteDataCount()-1];
					if(offsetX>right)
						offsetX=right;
					if(offsetX>v.right)
					{
						offsetX = crosshairActive?(v.right-1):v.right;
					}
					else if(offsetX<v.left)
					{
						offsetX = crosshairActive?(v.left+1):v.left;
					}
					if(offsetY>v.bottom)
					{
						offsetY= crosshairActive?(v.bottom-1):v.bottom;
					}
					else if(offsetY<v.top)
					{	
						offsetY= crosshairActive?(v.top+1):v.top;
					}
				}
				
				if (crosshairActive) {

					// Movement counts only once the finger is more than 5 pixels from its
					// ACTION_DOWN position on either axis. The crosshair then follows the
					// accumulated offset, not the raw finger position.
					final float distX = Math.abs(x - touchX);
					final float distY = Math
							.abs(y - touchY);
					moved = !(distX <= 5)
							|| !(distY <= 5);
					
					if(moved)
						handleTouchAt(this.offsetX,this.offsetY );
					break;
				}

				float dx = x - touchX;
				float dy = y - touchY;

				// A move is horizontal when 1.5 × |dx| exceeds |dy|. For a horizontal move the
				// distance is remeasured from downX against a quarter of swipeThreshold; with
				// swipeThreshold 120, a move of -40 becomes 4096 and +40 becomes 256. Vertical
				// moves beyond 20 pixels become 1 (downward) or 16 (upward).
				if (3 * Math.abs(dx) / 2 > Math.abs(dy)) {
					dx = x - downX;
					int minDist = swipeThreshold / 4;
					if (dx < -minDist) {
						this.gestureMode = 4096;
						this.gestureLocked = true;
					} else if (dx > minDist) {
						this.gestureMode = 256;
						this.gestureLocked = true;
					} else
						this.gestureMode = 0;
				} else {
					if (dy > 20) {
						this.gestureMode = 1;
						this.gestureLocked = true;
					} else if (dy < -20) {
						this.gestureMode = 16;
						this.gestureLocked = true;
					} else
						this.gestureMode = 0;
				}

				// An unclassified move still locks the gesture once it passes 30 pixels on either
				// axis, so a lift after it is not treated as a tap.
				if (this.gestureMode == 0) {
					if (Math.abs(dx) > 30
							|| Math.abs(dy) > 30) {
						this.gestureLocked = true;
					}
				}

				break;
			}
			}
		
			redraw();
		} catch (Exception ex) {
			Logger2.error("TrendView", "走势组件触摸事件出现异常，原因是：" + ex.getMessage(),
					ex);
		}
		return super.onTouchEvent(event);
	}

	

}
