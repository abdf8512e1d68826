/*
 * Fetches K-line bars for one stock, turns them into a KLineSummary of candles and price ranges,
 * and fills in technical indicator series that ViewDataLib computes natively. A request goes out
 * through requestKLine, called from setStock or refreshKLine. The matching ReportListResponse
 * arrives in onHandleReturnPacket, which rebuilds the viewport's model and then tells the current
 * activity's handler only that the call finished. The stock, period and chart parameters are held
 * as state here: setStock and setPeriod set what later requests use, and getViewport pushes stock
 * and chartParams into the viewport each time it is read.
 */
package com.zenretor.djs.core.quote;

import android.os.Message;

import com.garsanex.kline.KlineViewport;
import com.garsanex.kline.data.KLineCandle;
import com.garsanex.kline.data.KLineSummary;
import com.timing.TickTime;
import com.zenretor.api.ndk.ViewDataLib;
import com.zenretor.api.util.NumberParser;
import com.zenretor.djs.app.activity.BaseActivity;
import com.zenretor.djs.chart.ChartIndex;
import com.zenretor.djs.chart.ChartLine;
import com.zenretor.djs.chart.ChartValue;
import com.zenretor.djs.core.viewdata.DataService;
import com.zenretor.djs.market.KLineBar;
import com.zenretor.djs.market.LabelValue;
import com.zenretor.djs.market.ReportItem;
import com.zenretor.djs.market.ReportListResponse;
import com.zenretor.djs.market.TaxisItem;
import com.zenretor.djs.market.TaxisListRequest;
import com.zenretor.djs.packet.base.ApiPacket;
import com.zenretor.djs.quote.model.QuoteConfig;
import com.zenretor.djs.quote.model.QuoteSnapshot;
import com.zenretor.djs.quote.model.StockInfo;

import com.zenretor.djs.log.Logger2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * k线图服务类
 */
public final class KLineService extends DataService {

	/**
	 * There is one shared instance. Each getInstance call replaces its activity, so messages go
	 * to the activity that asked last.
	 */
	private static KLineService instance;
	/**
	 * onHandleReturnPacket replaces this viewport's model on every successful reply; callers reach
	 * it through getViewport.
	 */
	private KlineViewport viewport = new KlineViewport((byte) 0);
	/**
	 * Period code sent with each bar request and with every indicator request; "5" is also the
	 * fallback setStock uses when this is null.
	 */
	private String period = "5";
	private StockInfo chartParams;
	private QuoteSnapshot stock;

	public KLineService(BaseActivity activity) {
		super(activity);
	}

	/**
	 * Synchronized, so concurrent first calls still create only one shared instance.
	 */
	public static synchronized KLineService getInstance(BaseActivity activity) {
		if (instance == null) {
			instance = new KLineService(activity);
		}
		instance.activity = activity;
		return instance;
	}

	/**
	 * Builds the JSON for one ViewDataLib.computeTechIndex call by plain concatenation, so
	 * indexName and period must not contain quotes and kdw must already be JSON text. For example
	 * ("MA", "5", "[...]") gives {"IndexName":"MA","LType":"5",  "KLine": [...]}.
	 */
	private static String buildIndexRequest(String indexName, String period,
			String kdw) {
		StringBuilder sb = new StringBuilder();
		sb
				.append("{\"IndexName\":\"" + indexName + "\",\"LType\":\"")
				.append(period).append("\",  \"KLine\": ").append(kdw)
				.append("}");
		return sb.toString();
	}

	/**
	 * Turns each named line of a parsed ChartIndex into a double array and stores the i-th kept
	 * array in slot i of the model array that target selects. Lines with a null or blank name are
	 * skipped and take no slot, so with lines named "", "MA5" and "MA10", MA5 goes to maValues[0]
	 * and MA10 to maValues[1]. A target not listed stores nothing, and each model array needs at
	 * least as many slots as there are kept lines.
	 */
	private void fillIndicators(ChartIndex index, String target) {
		ArrayList lines = index.lines;
		ArrayList series = new ArrayList();
		for (int i = 0; i < lines.size(); i++) {
			ChartLine line = (ChartLine) lines.get(i);
			if ((line.name == null)
					|| (line.name.trim().length() == 0))
				continue;
			ArrayList points = line.points;
			double[] values = new double[points.size()];
			for (int j = 0; j < points.size(); j++) {
				ChartValue point = (ChartValue) points
						.get(j);
				double value = 0.0D;
				try {
					value = Double.parseDouble(point.value);
				} catch (Exception ignored) {
					// 无法解析的值按 0 处理
				}
				values[j] = value;
			}
			series.add(values);
		}
		// For VOLFS only the first series is stored, and any further ones are dropped.
		for (int i = 0; i < series.size(); i++) {
			if (target.equals("MA")) {
				this.viewport.getModel().maValues[i] = ((double[]) series
						.get(i));
			} else if (target.equals("MACD")) {
				this.viewport.getModel().macdValues[i] = ((double[]) series
						.get(i));
			} else if (target.equals("KDJ")) {
				this.viewport.getModel().kdjValues[i] = ((double[]) series
						.get(i));
			} else if (target.equals("DMA")) {
				this.viewport.getModel().dmaValues[i] = ((double[]) series
						.get(i));
			} else if (target.equals("RSI")) {
				this.viewport.getModel().rsiValues[i] = ((double[]) series
						.get(i));
			} else if (target.equals("VOL")) {
				this.viewport.getModel().volValues[i] = ((double[]) series
						.get(i));
			} else if ((target.equals("VOLFS")) && (i == 0)) {
				this.viewport.getModel().volfsValues[i] = ((double[]) series
						.get(i));
			}
		}
	}

	public final QuoteSnapshot getStock() {
		return this.stock;
	}

	/**
	 * Setting a stock starts a fetch right away with the current period and a count of 1000.
	 */
	public final void setStock(QuoteSnapshot stock) {
		this.stock = stock;
		if (this.period == null) {
			this.period = "5";
		}
		requestKLine(this.stock, this.period, 1000);
	}

	/**
	 * 动态请求k线图
	 */
	public final void requestKLine(QuoteSnapshot stock, String period,
			int count) {
		// stock must be non-null, because its code and name are read below. period goes
		// into the market field and count into remark.
		TaxisListRequest request = new TaxisListRequest();
		TaxisItem item = new TaxisItem();
		item.code = "2";
		item.name = "1";
		item.market=period; 
		item.price = "2";
		// volume carries the TickTime.counter value at the moment of sending.
		item.volume = String.valueOf(TickTime.counter);
		item.remark = String.valueOf(count); // K线大小
		request.items.add(item);
		// The stock code goes in value and its name in key. The reply copies detail.key and
		// detail.value back into each bar's name and code.
		LabelValue detail = new LabelValue();
		detail.value = stock.code;
		detail.key = stock.name;
		item.detail = detail;
		sendRequest(request);
	}

	public final void setChartParams(StockInfo chartParams) {
		this.chartParams = chartParams;
	}

	/**
	 * Only stores the period and passes it to the viewport's setStockCode. Nothing is fetched
	 * until refreshKLine or setStock is called.
	 */
	public final void setPeriod(String period) {
		this.period = period;
		this.viewport.setStockCode(period);
	}

	/**
	 * Does nothing until setStock has supplied a stock.
	 */
	public final void refreshKLine(String period, int count) {
		if (this.stock != null)
			requestKLine(this.stock, period, count);
	}

	public final StockInfo getChartParams() {
		return this.chartParams;
	}

	/**
	 * K线图回调函数
	 */
	@Override
	protected final void onHandleReturnPacket(ApiPacket packet) {
		// Only successful report lists are handled. A packet whose successAns is "N", such as the
		// timeout packet DataService builds, is ignored here, and the activity gets no message
		// from this service.
		if ((packet instanceof ReportListResponse)
				&& (!packet.successAns.equals("N"))) {
			long start, built, computed, parsed;
			KLineSummary summary = new KLineSummary();
			ReportItem report = null;
			QuoteConfig[] bars = null;
			Logger2.log("drawKLinePriceView", "onHandleReturnPacket->new KLineData()");
			// The viewport gets a fresh, empty summary before parsing, so a reply with no items or
			// no bars returns early and leaves the chart cleared.
			summary.stock = this.stock;
			viewport.setModel(summary);
			ReportListResponse response = (ReportListResponse) packet;
			if (response.items.size() > 0) {
				report = (ReportItem) response.items
						.get(0);
				// Makes one bar per attachment of the first report item and ignores any other
				// items. Each bar copies the attachment's time, open, high, low, close, volume and
				// amount into step, minPrice, maxPrice, upLimit, downLimit, lastClose and
				// updatedAt, in that order. Name, code, digits (from title) and unit (from date)
				// come from the report.
				bars = new QuoteConfig[report.attachments
						.size()];
				for (int i = 0; i < bars.length; i++) {
					bars[i] = new QuoteConfig();
					bars[i].name = report.detail.key;
					bars[i].code = report.detail.value;
					bars[i].digits = NumberParser
							.toInt(report.title);
					bars[i].unit = report.date;
					bars[i].step = NumberParser
							.toInt(((KLineBar) report.attachments.get(i)).time);
					bars[i].minPrice = NumberParser
							.toFloat(((KLineBar) report.attachments.get(i)).open);
					bars[i].maxPrice = NumberParser
							.toFloat(((KLineBar) report.attachments.get(i)).high);
					bars[i].upLimit = NumberParser
							.toFloat(((KLineBar) report.attachments.get(i)).low);
					bars[i].downLimit = NumberParser
							.toFloat(((KLineBar) report.attachments.get(i)).close);
					bars[i].lastClose = NumberParser
							.toFloat(((KLineBar) report.attachments.get(i)).volume);
					bars[i].updatedAt = NumberParser
							.toLong(((KLineBar) report.attachments.get(i)).amount);
				}
			}
			if (bars == null)
				Logger2.log("drawKLinePriceView", "onHandleReturnPacket->kdw == null");
			if ((bars == null) || (bars.length <= 0))
				return;
			// priceDigits comes from the first bar, but every bar holds the same value parsed from
			// the report title.
			summary.candles = new KLineCandle[bars.length];
			summary.priceDigits = bars[0].digits;
			summary.beginIndex = 0;
			summary.baseline = 0.0D;
			summary.count = bars.length;
			for (int m = 0; m < bars.length; m++) {
				KLineCandle candle = new KLineCandle();
				candle.updatedAt = bars[m].updatedAt;
				candle.downLimit = bars[m].downLimit;
				candle.step = bars[m].step;
				candle.maxPrice = bars[m].maxPrice;
				candle.upLimit = bars[m].upLimit;
				candle.minPrice = bars[m].minPrice;
				candle.lastClose = bars[m].lastClose;
				summary.candles[m] = candle;
				// Each running extreme treats a value at or below zero as unset and seeds it from
				// the current candle before taking the min or max. For upLimit values 5, 3 and 7,
				// lowestUpLimit goes 0 → 5, then 3, then stays 3. A candle value of 0 sets the
				// running value to 0, and the next candle then replaces it.
				if (summary.lowestUpLimit <= 0.0D)
					summary.lowestUpLimit = candle.upLimit;
				summary.lowestUpLimit = Math.min(candle.upLimit,
						summary.lowestUpLimit);
				if (summary.highestPrice <= 0.0D)
					summary.highestPrice = candle.maxPrice;
				summary.highestPrice = Math.max(candle.maxPrice,
						summary.highestPrice);
				if (summary.lowestLastClose <= 0.0D)
					summary.lowestLastClose = candle.lastClose;
				summary.lowestLastClose = Math.min(candle.lastClose,
						summary.lowestLastClose);
				if (summary.highestLastClose <= 0.0D)
					summary.highestLastClose = candle.lastClose;
				summary.highestLastClose = Math.max(candle.lastClose,
						summary.highestLastClose);
				if (summary.earliestUpdatedAt <= 0.0D)
					summary.earliestUpdatedAt = candle.updatedAt;
				summary.earliestUpdatedAt = Math.min(candle.updatedAt,
						summary.earliestUpdatedAt);
				if (summary.latestUpdatedAt <= 0.0D)
					summary.latestUpdatedAt = candle.updatedAt;
				summary.latestUpdatedAt = Math.max(candle.updatedAt,
						summary.latestUpdatedAt);
				// After the loop, currentClose and currentDownLimit hold the last bar's values.
				summary.currentClose = candle.lastClose;
				summary.currentDownLimit = bars[m].downLimit;
			}
			// The println lines time each stage of the MA computation in milliseconds: building
			// the request, the native call, parsing and filling.
			start = System.currentTimeMillis();
			// The attachment list's string form is embedded as the KLine field, so it must print
			// as JSON for the native side to read it.
			String jobj = report.attachments.toString();
			String onIndex = buildIndexRequest("MA", period, jobj);
			built = System.currentTimeMillis();
			System.out.println("1:json2String-->" + (built - start));

			String ret = ViewDataLib.computeTechIndex( onIndex );

			computed = System.currentTimeMillis();
			System.out.println("2:json c++index-->"+(computed - built));
			ChartIndex mi = new ChartIndex() ;
			mi.parse(ret);

			parsed = System.currentTimeMillis();
			System.out.println("3:String2jobj-->" + (parsed - computed));
			fillIndicators(mi, "MA");

			long filled = System.currentTimeMillis();
			System.out.println("4:json2double-->" + (filled - parsed));

			// MACD, KDJ, DMA and RSI repeat the MA steps with the same bar text and period, and
			// each fills its own model array.
			String ret2 = com.zenretor.api.ndk.ViewDataLib.computeTechIndex(buildIndexRequest("MACD", period, jobj));
			ChartIndex macd = new ChartIndex() ;
			macd.parse(ret2);
			fillIndicators(macd, "MACD");

			String ret3 = com.zenretor.api.ndk.ViewDataLib.computeTechIndex(buildIndexRequest("KDJ", period, jobj));
			ChartIndex kdj = new ChartIndex() ;
			kdj.parse(ret3);
			fillIndicators(kdj, "KDJ");

			String ret4 = com.zenretor.api.ndk.ViewDataLib.computeTechIndex(buildIndexRequest("DMA", period, jobj));
			ChartIndex dma = new ChartIndex() ;
			dma.parse(ret4);
			fillIndicators(dma, "DMA");

			String ret5 = com.zenretor.api.ndk.ViewDataLib.computeTechIndex(buildIndexRequest("RSI", period, jobj));
			ChartIndex rsi = new ChartIndex();
			rsi.parse(ret5);
			fillIndicators(rsi, "RSI");

			String volRequest = buildIndexRequest("VOL", period, jobj);
			String ret6 = com.zenretor.api.ndk.ViewDataLib.computeTechIndex(volRequest);
			ChartIndex vol = new ChartIndex();
			vol.parse(ret6);
			fillIndicators(vol, "VOL");

			buildIndexRequest("VOLFS", period, jobj);
			// VOLFS 以 VOL 的请求计算
			String ret7 = com.zenretor.api.ndk.ViewDataLib.computeTechIndex(volRequest);
			ChartIndex forsee = new ChartIndex();
			forsee.parse(ret7);
			fillIndicators(forsee, "VOLFS");

			// Runs only after every indicator is filled. The summary is set on the viewport again
			// so that it holds the finished model and the bar count.
			summary.copyToBars();
			this.viewport.setModel(summary);
			this.viewport.setTotalCount(bars.length);

			// The activity receives only the success flag and error message. Chart data is read
			// through getViewport.
			Message message = new Message();
			// function must be a numeric string, or Integer.valueOf throws NumberFormatException
			// before any message is sent.
			message.what = Integer.valueOf(packet.function);
			HashMap result = new HashMap();
			result.put("publicHeader_SuccessAns", packet.successAns);
			result.put("publicHeader_ErrorMsg", packet.errorMsg);
			message.obj = result;
			// 回调提醒页面接口
			this.activity.getHandler().sendMessage(message);
		}
	}

	/**
	 * K线指标取得接口
	 */
	public final KlineViewport getViewport() {
		// Pushes the latest stock and chartParams into the viewport on every call, so changes made
		// through setStock or setChartParams show up the next time it is read.
		this.viewport.setCallback(this.stock);
		this.viewport.setQuoteData(this.chartParams);
		return this.viewport;
	}

	@Override
	public final void stop() {
		// Only the base stop runs: the stopped flag is set and this service's connection is
		// removed from the registry.
		super.stop();
	}
}
