/*
 * Holds the visible window of a K-line chart over the bars of a KlineData model, and derives the
 * value ranges that the price axis and the sub-chart axis need. Callers set counts and sizes
 * through the setters. initCanvasPos or checkKlinePosition then place the inclusive
 * firstIndex..lastIndex window, and recalcPosition scans that window to fill in missing bar prices
 * and collect highs, lows, volumes and open interest. The chosen indicator id lives in the static
 * IndicatorState.selected: selectIndicator writes it and updateRangeForType reads it, so the
 * sub-chart range follows the last choice. scheduleRefresh hands later work to a RefreshTask on a
 * timer.
 */
package com.garsanex.kline;

import com.zenretor.djs.log.Logger2;

import com.zenretor.djs.quote.model.QuoteSnapshot;

import java.util.Timer;

/**
 * K 线绘图视口数据类。定义当前显示范围及指标数值范围。
 */
public final class KlineViewport {

	private boolean loaded = false;
	/**
	 * Bar count used as the window span in recalcPosition and initCanvasPos, and as the threshold
	 * between the two placement cases in initCanvasPos.
	 */
	private int screenLoad = 0;
	private int screenSize;
	private int offset = 0;
	public int anchor = 0;
	/**
	 * Shifts the placement arithmetic in initCanvasPos.
	 */
	private int cacheSize = 0;

	/**
	 * Inclusive bar indices of the visible window; lastIndex starts at -1, so an untouched
	 * viewport spans no bars.
	 */
	public int firstIndex = 0;
	public int lastIndex = -1;

	private int totalCount;
	private int visibleCount;
	private double maxValue = 0.0;
	private double minValue = 0.0;

	private com.garsanex.kline.data.KlineData model;
	private QuoteSnapshot callback;
	private com.zenretor.djs.quote.model.StockInfo quoteData;
	private String stockCode;

	/**
	 * When true, initCanvasPos leaves the window untouched.
	 */
	public boolean positionFixed = false;
	/**
	 * recalcPosition captures the window here when AppConfig.restoreViewport is off and puts it
	 * back when it is on; a savedLast of 0 counts as nothing saved.
	 */
	private int savedFirst;
	private int savedLast;
	public boolean ready = false;
	private boolean initialized = false;
	boolean refreshing = false;
	private boolean pendingUpdate = false;

	private com.garsanex.kline.data.DataSource dataSource = null;
	private int maxVisible = 0;
	private float scale = 0.0f;
	/**
	 * Only the latest timer is kept, because scheduleRefresh cancels the previous one.
	 */
	private Timer refreshTimer = null;

	private int defaultWidth = 650;
	private boolean dirtyFlag = false;

	public KlineViewport() {
		this.model = new com.garsanex.kline.data.KlineData();
		this.anchor = 0;
		this.firstIndex = 0;
		this.lastIndex = -1;
	}

	/**
	 * Does the same setup as the no-argument constructor; the byte argument is ignored.
	 */
	public KlineViewport(byte unused) {
		this.model = new com.garsanex.kline.data.KlineData();
		this.anchor = 0;
		this.firstIndex = 0;
		this.lastIndex = -1;
	}

	/** 计算指标数组在当前显示范围内的最大最小值 */
	private double[] findValueRange(double[][] lines, int numIndicators) {
		// Slot 0 collects the maximum and slot 1 the minimum, each seeded with an extreme start
		// value so that the first accepted value replaces it; if no value qualifies, the seeds are
		// returned unchanged.
		double[] range = { -1879048193.0D, 2147483647.0D };

		if (lines != null && lines[0] != null) {
			int rowCount = lines.length;
			int first = this.firstIndex;
			int end = lastIndex + 1;
			// Scans only a non-empty window that fits within the length of row 0, so an unset
			// window (lastIndex -1) returns the seeds.
			if (first < end && first >= 0 && end <= lines[0].length) {
				int row = 0;
				// numIndicators caps how many rows are read, and the break stops early when the
				// array has fewer rows.
				while (row < numIndicators) {
					if (row >= rowCount)
						break;
					for (int i = first; i < end; i++) {
						// Entries equal to Integer.MAX_VALUE or to zero are skipped as holding no
						// value; e.g. a window 2..4 holding 5, 0, 8 gives max 8 and min 5.
						if (lines[row][i] != 2.147483647E9D
								&& lines[row][i] != 0.0D) {
							if (range[0] < lines[row][i]) {
								range[0] = lines[row][i];
							}
							if (range[1] > lines[row][i]) {
								range[1] = lines[row][i];
							}
						}
					}
					row++;
				}
			}
		}
		return range;
	}

	/** 将最大最小值写入 model */
	private void applyRange(double[] range) {
		// Writes both the model's sub-chart bounds and this viewport's copies, so the two agree.
		this.model.subMax = range[0];
		this.model.subMin = range[1];
		this.maxValue = this.model.subMax;
		this.minValue = this.model.subMin;
	}

	/** 重新计算显示位置及数值范围 */
	public final void recalcPosition() {
		// With restoreViewport off the current window is remembered; with it on, a previously
		// saved window replaces the current one.
		if (!com.zenretor.api.util.AppConfig.restoreViewport) {
			this.savedFirst = this.firstIndex;
			this.savedLast = this.lastIndex;
		} else if (this.savedLast != 0) {
			this.firstIndex = this.savedFirst;
			this.lastIndex = this.savedLast;
		}
		// An empty or inverted window is reopened to end at lastIndex and reach back screenLoad
		// bars; e.g. first 50, last 50 and screenLoad 30 give first 20.
		if (this.firstIndex >= this.lastIndex) {
			this.firstIndex = this.lastIndex - this.screenLoad;
		}
		if (this.firstIndex < 0) {
			this.firstIndex = 0;
		}
		// With no usable end yet, the window shows the first 40 bars, or all bars when there are
		// fewer; e.g. 25 bars give lastIndex 25.
		if (this.lastIndex <= 0) {
			if (this.totalCount >= 40) {
				this.lastIndex = 40;
			} else {
				this.lastIndex = this.totalCount;
			}
		}
		int first = this.firstIndex;
		int end = this.lastIndex + 1;
		// Counts the bars in the inclusive window; e.g. 40..99 gives 60.
		this.visibleCount = end - first;
		com.garsanex.kline.data.KlineBar[] s = this.model.bars;
		// Extremes are reset to opposite starting points, so the loop below can only pull them
		// toward real bar values.
		this.model.highest = 0;
		this.model.lowest = 2147483647;
		this.model.subMax = 0;
		this.model.subMin = 2147483647;
		this.maxValue = this.model.subMax;
		this.minValue = this.model.subMin;
		this.model.maxOpenInterest = 0;
		this.model.minOpenInterest = 2147483647;
		for (int i = first; i < end; i++) {
			// Window positions past the loaded bars are skipped, so the window may reach beyond
			// barCount.
			if (i >= this.model.barCount)
				continue;
			// Missing (non-positive) prices are filled in place on the model's bar objects: open
			// comes from the previous close (0 for the first bar), high from open, low from high
			// and close from open, and a negative volume becomes 0.
			if (s[i].open <= 0.0D) {
				if (i == 0)
					s[i].open = 0.0D;
				else
					s[i].open = s[i - 1].close;
			}
			if (s[i].high <= 0.0D)
				s[i].high = s[i].open;
			if (s[i].low <= 0.0D)
				s[i].low = s[i].high;
			if (s[i].close <= 0.0D)
				s[i].close = s[i].open;
			if (s[i].volume < 0.0D)
				s[i].volume = 0.0D;
			this.model.highest = Math.max(s[i].high, this.model.highest);
			this.model.lowest = Math.min(s[i].low, this.model.lowest);
			// The sub-chart bounds start from bar volume; updateRangeForType may then replace them
			// with the selected indicator's range.
			this.model.subMax = Math.max(s[i].volume, this.model.subMax);
			this.model.subMin = Math.min(s[i].volume, this.model.subMin);
			this.model.maxOpenInterest = Math.max(s[i].openInterest, this.model.maxOpenInterest);
			this.model.minOpenInterest = Math.min(s[i].openInterest, this.model.minOpenInterest);
		}
		// This runs before the price lines are folded in, so case 457 there widens the bounds with
		// bar highs and lows only.
		updateRangeForType();
		// The first three price-line rows can widen the price axis beyond the bar highs and lows.
		double[] range = findValueRange(this.model.priceLines, 3);
		this.model.highest = Math.max(range[0], this.model.highest);
		this.model.lowest = Math.min(range[1], this.model.lowest);
	}

	public final void setScale(float scale) {
		this.scale = scale;
	}

	/** 初始化画布显示位置 */
	public final void initCanvasPos(int pos) {
		if (!this.positionFixed) {
			Logger2.info("JQuoteDataKLine",
					new StringBuilder("initCanvasPos(), Number: ").append(
							this.totalCount).append(", ScreenLoad: ").append(
							this.screenLoad).append(", CurrentScreen: ").append(
							this.screenSize).toString());
			int i1 = this.firstIndex;
			int i2 = this.lastIndex;
			// When all bars fit within screenLoad, the window is placed from pos relative to
			// cacheSize.
			if (this.totalCount <= this.screenLoad) {
				Logger2.info("JQuoteDataKLine",
						new StringBuilder(
								"[Before assignment] -Cache Or Less Datas>>First: ")
								.append(this.firstIndex).append(", Last: ")
								.append(this.lastIndex).toString());
				// The window is recomputed when it is within 5 bars of the data end, still unset,
				// or not exactly screenSize wide; e.g. cacheSize 0, pos 100 and screenSize 60 give
				// 40..99.
				boolean b1 = (i2 + 5 >= this.totalCount);
				boolean b2 = (i1 <= 0 && i2 <= 0);
				boolean b3 = ((i2 - i1 + 1) == this.screenSize) ? false : true;
				if (!b1 && !b2 && !b3)
					;
				else {
					this.lastIndex = this.cacheSize + pos - 1;
					this.firstIndex = this.cacheSize + pos - this.screenSize;
				}
				Logger2.info("JQuoteDataKLine", new StringBuilder()
						.append("-Cache Or Less Datas>>First: ").append(
								this.firstIndex).append(", Last: ").append(
								this.lastIndex).toString());
			} else {
				Logger2.info("JQuoteDataKLine", new StringBuilder()
						.append("[Before assignment] -More Datas>>First: ")
						.append(this.firstIndex).append(", Last: ").append(
								this.lastIndex).toString());
				// With more bars than screenLoad, a window of the wrong width or one past the end
				// snaps to the last screenSize bars; e.g. 500 bars and screenSize 60 give
				// 440..499. With no bars the window is left as it is.
				boolean b1 = ((i2 - i1 + 1) != (this.screenSize));
				if ((b1) || (i2 >= this.totalCount)) {
					if (this.totalCount > 0) {
						this.lastIndex = this.totalCount - 1;
						this.firstIndex = this.totalCount - this.screenSize;
					}
				}
				Logger2.info("JQuoteDataKLine", new StringBuilder()
						.append("-More Datas>>First: ").append(this.firstIndex)
						.append(", Last: ").append(this.lastIndex).toString());
			}
			// The formulas above go negative when there are fewer bars than screenSize, so
			// firstIndex is clamped here.
			if (this.firstIndex < 0) {
				this.firstIndex = 0;
			}
			// With AppConfig.limitToCache on, a window ending at or beyond screenLoad+cacheSize is
			// moved to end at totalCount+cacheSize-1 and to span screenLoad bars, then clamped at
			// 0.
			if (com.zenretor.api.util.AppConfig.limitToCache) {
				if (this.lastIndex < 0) {
					this.lastIndex = -1;
				}
				if (this.lastIndex >= this.screenLoad + this.cacheSize) {
					this.lastIndex = this.totalCount + this.cacheSize - 1;
					this.firstIndex = this.lastIndex - (this.screenLoad - 1);
					if (this.firstIndex < 0) {
						this.firstIndex = 0;
					}
				}
			}
		}
	}

	public final void setModel(com.garsanex.kline.data.KlineData model) {
		this.model = model;
	}

	public final void setCallback(QuoteSnapshot snapshot) {
		this.callback = snapshot;
	}

	public final void setQuoteData(com.zenretor.djs.quote.model.StockInfo data) {
		this.quoteData = data;
	}

	public final void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}

	/** 检查 K 线位置 */
	public final void checkKlinePosition() {
		// Starts from a window one bar wider than screenSize that ends at the last bar, so the
		// trim below runs whenever both counts are positive; e.g. 100 bars and screenSize 60 give
		// 39..99 (width 61), and firstIndex then becomes 40.
		this.firstIndex = (this.totalCount - this.screenSize) - 1;
		this.lastIndex = this.totalCount - 1;
		int first = this.firstIndex;
		int last = this.lastIndex;
		int total = this.totalCount;
		int size = this.screenSize;
		if (total > 0) {
			if (size > 0) {
				int width = (last - first) + 1;
				if (width > 0) {
					if (size != width) {
						this.firstIndex = (last - size) + 1;
						// The rescan may put a saved window back in place when
						// AppConfig.restoreViewport is on and savedLast is not 0.
						recalcPosition();
						Logger2
								.warn("JQuoteDataKLine",
										"checkKlinePosition()\r\nK线起始位置和结束位置的差值与一屏能显示的数据不符");
					}
				}
			}
		}
	}

	/** 选择指标并更新数值范围，id 为指标编号 (440-460) */
	public final void selectIndicator(int id) {
		try {
			// The id is stored globally first, so even an id that matches no case becomes the one
			// updateRangeForType uses.
			com.garsanex.kline.data.IndicatorState.selected = id;

			// Each case scans the chosen indicator's rows over the window, with the second
			// argument as the row cap, and writes the result through applyRange; a null array
			// writes the seed pair.
			switch (id) {
			case 442:
				applyRange(findValueRange(model.indicator442, 3));
				break;
			case 443:
				applyRange(findValueRange(model.indicator443, 2));
				break;
			case 444:
				applyRange(findValueRange(model.indicator444, 2));
				break;
			case 445:
				applyRange(findValueRange(model.indicator445, 2));
				break;
			case 446:
				applyRange(findValueRange(model.indicator446, 3));
				break;
			case 447:
				applyRange(findValueRange(model.indicator447, 3));
				break;
			// 440 needs the full rescan because its range comes from bar volumes together with the
			// volume lines.
			case 440:
				recalcPosition();
				break;
			case 441:
				applyRange(findValueRange(model.indicator441, 3));
				break;
			case 448:
				applyRange(findValueRange(model.indicator448, 2));
				break;
			case 449:
				applyRange(findValueRange(model.indicator449, 1));
				break;
			case 450:
				applyRange(findValueRange(model.indicator450, 5));
				break;
			case 451:
				applyRange(findValueRange(model.indicator451, 4));
				break;
			case 452:
				applyRange(findValueRange(model.indicator452, 2));
				break;
			case 453:
				applyRange(findValueRange(model.indicator453, 2));
				break;
			case 454:
				applyRange(findValueRange(model.indicator454, 2));
				break;
			case 455:
				applyRange(findValueRange(model.indicator455, 2));
				break;
			case 456:
				applyRange(findValueRange(model.indicator456, 2));
				break;
			case 457:
				applyRange(findValueRange(model.indicator457, 3));
				break;
			case 458:
				applyRange(findValueRange(model.indicator458, 2));
				break;
			case 459:
				applyRange(findValueRange(model.indicator459, 2));
				break;
			case 460:
				applyRange(findValueRange(model.indicator460, 2));
				break;
			}
		} catch (Exception e) {
			// Any exception is printed and swallowed, leaving whatever range was written before
			// it.
			e.printStackTrace();
		}
		return;
	}

	/** 根据指标类型更新 maxValue / minValue */
	public final void updateRangeForType() {
		// The id comes from static state, so it reflects the last selectIndicator call on any
		// viewport instance.
		switch (com.garsanex.kline.data.IndicatorState.selected) {
		case 441:
			// Each case with a non-null array sets both this viewport's range and the model's
			// sub-chart bounds; a null array leaves both as they were.
			if (this.model.indicator441 != null) {
				double[] arrayOfDouble = findValueRange(this.model.indicator441, 3);
				this.maxValue = arrayOfDouble[0];
				this.minValue = arrayOfDouble[1];
				this.model.subMax = this.maxValue;
				this.model.subMin = this.minValue;
			}
			break;
		case 442:
			if (this.model.indicator442 != null) {
				double[] arrayOfDouble = findValueRange(this.model.indicator442, 3);
				this.maxValue = arrayOfDouble[0];
				this.minValue = arrayOfDouble[1];
				this.model.subMax = this.maxValue;
				this.model.subMin = this.minValue;
			}
			break;
		case 443:
			if (this.model.indicator443 != null) {
				double[] arrayOfDouble = findValueRange(this.model.indicator443, 2);
				this.maxValue = arrayOfDouble[0];
				this.minValue = arrayOfDouble[1];
				this.model.subMax = this.maxValue;
				this.model.subMin = this.minValue;
			}
			break;
		case 444:
			if (this.model.indicator444 != null) {
				double[] arrayOfDouble = findValueRange(this.model.indicator444, 2);
				this.maxValue = arrayOfDouble[0];
				this.minValue = arrayOfDouble[1];
				this.model.subMax = this.maxValue;
				this.model.subMin = this.minValue;
			}
			break;
		case 445:
			if (this.model.indicator445 != null) {
				double[] arrayOfDouble = findValueRange(this.model.indicator445, 2);
				this.maxValue = arrayOfDouble[0];
				this.minValue = arrayOfDouble[1];
				this.model.subMax = this.maxValue;
				this.model.subMin = this.minValue;
			}
			break;
		case 448:
			if (this.model.indicator448 != null) {
				double[] arrayOfDouble = findValueRange(this.model.indicator448, 2);
				this.maxValue = arrayOfDouble[0];
				this.minValue = arrayOfDouble[1];
				this.model.subMax = this.maxValue;
				this.model.subMin = this.minValue;
			}
			break;
		case 449:
			if (this.model.indicator449 != null) {
				double[] arrayOfDouble = findValueRange(this.model.indicator449, 1);
				this.maxValue = arrayOfDouble[0];
				this.minValue = arrayOfDouble[1];
				this.model.subMax = this.maxValue;
				this.model.subMin = this.minValue;
			}
			break;
		case 452:
			if (this.model.indicator452 != null) {
				double[] arrayOfDouble = findValueRange(this.model.indicator452, 2);
				this.maxValue = arrayOfDouble[0];
				this.minValue = arrayOfDouble[1];
				this.model.subMax = this.maxValue;
				this.model.subMin = this.minValue;
			}
			break;
		case 453:
			if (this.model.indicator453 != null) {
				double[] arrayOfDouble = findValueRange(this.model.indicator453, 2);
				this.maxValue = arrayOfDouble[0];
				this.minValue = arrayOfDouble[1];
				this.model.subMax = this.maxValue;
				this.model.subMin = this.minValue;
			}
			break;
		case 454:
			if (this.model.indicator454 != null) {
				double[] arrayOfDouble = findValueRange(this.model.indicator454, 2);
				this.maxValue = arrayOfDouble[0];
				this.minValue = arrayOfDouble[1];
				this.model.subMax = this.maxValue;
				this.model.subMin = this.minValue;
			}
			break;
		case 455:
			if (this.model.indicator455 != null) {
				double[] arrayOfDouble = findValueRange(this.model.indicator455, 2);
				this.maxValue = arrayOfDouble[0];
				this.minValue = arrayOfDouble[1];
				this.model.subMax = this.maxValue;
				this.model.subMin = this.minValue;
			}
			break;
		case 457:
			if (this.model.indicator457 != null) {
				double[] arrayOfDouble = findValueRange(this.model.indicator457, 3);
				this.maxValue = arrayOfDouble[0];
				// Only this case mixes price into the model bounds; maxValue and minValue keep the
				// range of the indicator alone.
				this.minValue = arrayOfDouble[1];
				this.model.subMax = this.maxValue;
				this.model.subMin = this.minValue;
				// The range is widened to include the price high and low.
				this.model.subMax = Math.max(this.model.subMax, this.model.highest);
				this.model.subMin = Math.min(this.model.subMin, this.model.lowest);
			}
			break;
		case 446:
			if (this.model.indicator446 != null) {
				double[] arrayOfDouble = findValueRange(this.model.indicator446, 3);
				this.maxValue = arrayOfDouble[0];
				this.minValue = arrayOfDouble[1];
				this.model.subMax = this.maxValue;
				this.model.subMin = this.minValue;
			}
			break;
		case 447:
			if (this.model.indicator447 != null) {
				double[] arrayOfDouble = findValueRange(this.model.indicator447, 3);
				this.maxValue = arrayOfDouble[0];
				this.minValue = arrayOfDouble[1];
				this.model.subMax = this.maxValue;
				this.model.subMin = this.minValue;
			}
			break;
		case 450:
			if (this.model.indicator450 != null) {
				double[] arrayOfDouble = findValueRange(this.model.indicator450, 5);
				this.maxValue = arrayOfDouble[0];
				this.minValue = arrayOfDouble[1];
				this.model.subMax = this.maxValue;
				this.model.subMin = this.minValue;
			}
			break;
		case 451:
			if (this.model.indicator451 != null) {
				double[] arrayOfDouble = findValueRange(this.model.indicator451, 4);
				this.maxValue = arrayOfDouble[0];
				this.minValue = arrayOfDouble[1];
				this.model.subMax = this.maxValue;
				this.model.subMin = this.minValue;
			}
			break;
		case 456:
			if (this.model.indicator456 != null) {
				double[] arrayOfDouble = findValueRange(this.model.indicator456, 2);
				this.maxValue = arrayOfDouble[0];
				this.minValue = arrayOfDouble[1];
				this.model.subMax = this.maxValue;
				this.model.subMin = this.minValue;
			}
			break;
		case 458:
			if (this.model.indicator458 != null) {
				double[] arrayOfDouble = findValueRange(this.model.indicator458, 2);
				this.maxValue = arrayOfDouble[0];
				this.minValue = arrayOfDouble[1];
				this.model.subMax = this.maxValue;
				this.model.subMin = this.minValue;
			}
			break;
		case 459:
			if (this.model.indicator459 != null) {
				double[] arrayOfDouble = findValueRange(this.model.indicator459, 2);
				this.maxValue = arrayOfDouble[0];
				this.minValue = arrayOfDouble[1];
				this.model.subMax = this.maxValue;
				this.model.subMin = this.minValue;
			}
			break;
		case 460:
			if (this.model.indicator460 != null) {
				double[] arrayOfDouble = findValueRange(this.model.indicator460, 2);
				this.maxValue = arrayOfDouble[0];
				this.minValue = arrayOfDouble[1];
				this.model.subMax = this.maxValue;
				this.model.subMin = this.minValue;
			}
			break;
		case 440:
			// 440 folds the two volume-line rows into the bounds last set in the model (bar
			// volumes when reached from recalcPosition), then falls through so that the copy below
			// applies.
			double[] volumeRange = findValueRange(this.model.volumeLines, 2);
			this.model.subMax = Math.max(volumeRange[0], this.model.subMax);
			this.model.subMin = Math.min(volumeRange[1], this.model.subMin);
			// 无 break，继续执行 default
		default:
			// For ids with no case, the model's current sub-chart bounds become the range.
			this.maxValue = this.model.subMax;
			this.minValue = this.model.subMin;
		}
		return;
	}

	public final void setScreenLoad(int screenLoad) {
		this.screenLoad = screenLoad;
	}

	public final com.garsanex.kline.data.KlineData getModel() {
		return this.model;
	}

	public final void setOffset(int offset) {
		this.offset = offset;
	}

	public final int getScreenLoad() {
		return this.screenLoad;
	}

	public final void setScreenSize(int screenSize) {
		this.screenSize = screenSize;
	}

	public final int getOffset() {
		return this.offset;
	}

	public final void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public final int getTotalCount() {
		return this.totalCount;
	}

	protected final void clearTotalCount() {
		this.totalCount = 0;
		return;
	}

	public final int getCacheSize() {
		return this.cacheSize;
	}

	public final int getScreenSize() {
		return this.screenSize;
	}

	public final int getVisibleCount() {
		return this.visibleCount;
	}

	public final boolean getInitialized() {
		return this.initialized;
	}

	public final int getMaxVisible() {
		return this.maxVisible;
	}

	public final float getScale() {
		return this.scale;
	}

	/**
	 * 取消旧 Timer，10 秒后由 RefreshTask 处理
	 */
	public final void scheduleRefresh() {
		// Marks a refresh as in progress; each call cancels the pending timer, so only the latest
		// RefreshTask runs, 10000 ms later, on a new Timer.
		this.refreshing = true;
		if (this.refreshTimer != null) {
			this.refreshTimer.cancel();
		}
		this.refreshTimer = new Timer();
		this.refreshTimer.schedule(new RefreshTask(this), 10000L);
	}

	public final QuoteSnapshot getCallback() {
		return this.callback;
	}

	public final com.zenretor.djs.quote.model.StockInfo getQuoteData() {
		return this.quoteData;
	}
}
