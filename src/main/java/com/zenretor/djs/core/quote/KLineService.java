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
	private KlineViewport indicatorState = new KlineViewport((byte) 0);
	private String period = "5";
	private StockInfo chartParams;
	private QuoteSnapshot stock;

	public KLineService(BaseActivity activity) {
		super(activity);
	}

	public static synchronized KLineService getInstance(BaseActivity activity) {
		if (instance == null) {
			instance = new KLineService(activity);
		}
		instance.activity = activity;
		return instance;
	}

	/**
	 * Builds the JSON passed to computeTechIndex. For example, ("MA", "5", "[...]") gives
	 * {"IndexName":"MA","LType":"5",  "KLine": [...]}. The values are inserted unescaped, so kdw
	 * must already be JSON text and the names must contain no quotes.
	 */
	private static String buildIndexRequest(String indexName, String period,
			String kdw) {
		StringBuilder localStringBuilder = new StringBuilder();
		localStringBuilder
				.append("{\"IndexName\":\"" + indexName + "\",\"LType\":\"")
				.append(period).append("\",  \"KLine\": ").append(kdw)
				.append("}");
		return localStringBuilder.toString();
	}

	/**
	 * Turns each named line of an index result into a double array. Lines with blank names are
	 * skipped, so slot i counts only named lines.
	 */
	private void fillIndicators(ChartIndex localChartIndex, String target) {
		ArrayList localArrayList1 = localChartIndex.lines;
		ArrayList localArrayList2 = new ArrayList();
		for (int i = 0; i < localArrayList1.size(); i++) {
			ChartLine localChartLine = (ChartLine) localArrayList1.get(i);
			if ((localChartLine.name == null)
					|| (localChartLine.name.trim().length() == 0))
				continue;
			ArrayList localArrayList4 = localChartLine.points;
			double[] arrayOfDouble = new double[localArrayList4.size()];
			for (int j = 0; j < localArrayList4.size(); j++) {
				ChartValue localChartValue = (ChartValue) localArrayList4
						.get(j);
				double d = 0.0D;
				try {
					d = Double.parseDouble(localChartValue.value);
				} catch (Exception localException) {
					// 无法解析的值按 0 处理
				}
				arrayOfDouble[j] = d;
			}
			localArrayList2.add(arrayOfDouble);
		}
		// Named line i goes into slot i of the target's model array. More named lines than slots
		// throws ArrayIndexOutOfBoundsException. For VOLFS, only the first line is stored.
		for (int i = 0; i < localArrayList2.size(); i++) {
			if (target.equals("MA")) {
				this.indicatorState.getModel().maValues[i] = ((double[]) localArrayList2
						.get(i));
			} else if (target.equals("MACD")) {
				this.indicatorState.getModel().macdValues[i] = ((double[]) localArrayList2
						.get(i));
			} else if (target.equals("KDJ")) {
				this.indicatorState.getModel().kdjValues[i] = ((double[]) localArrayList2
						.get(i));
			} else if (target.equals("DMA")) {
				this.indicatorState.getModel().dmaValues[i] = ((double[]) localArrayList2
						.get(i));
			} else if (target.equals("RSI")) {
				this.indicatorState.getModel().rsiValues[i] = ((double[]) localArrayList2
						.get(i));
			} else if (target.equals("VOL")) {
				this.indicatorState.getModel().volValues[i] = ((double[]) localArrayList2
						.get(i));
			} else if ((target.equals("VOLFS")) && (i == 0)) {
				this.indicatorState.getModel().volfsValues[i] = ((double[]) localArrayList2
						.get(i));
			}
		}
	}

	public final QuoteSnapshot getStock() {
		return this.stock;
	}

	public final void setStock(QuoteSnapshot paramQuoteSnapshot) {
		this.stock = paramQuoteSnapshot;
		if (this.period == null) {
			this.period = "5";
		}
		// Setting a stock immediately requests 1000 bars for the current period.
		requestKLine(this.stock, this.period, 1000);
	}

	/**
	 * 动态请求k线图
	 */
	public final void requestKLine(QuoteSnapshot paramQuoteSnapshot, String 类型,
			int 大小) {
		// paramQuoteSnapshot must be non-null, because its code and name are read below. 类型 goes
		// into the market field and 大小 into remark.
		TaxisListRequest TaxisListRequest = new TaxisListRequest();
		TaxisItem TaxisItem = new TaxisItem();
		TaxisItem.code = "2";
		TaxisItem.name = "1";
		TaxisItem.market=类型; 
		TaxisItem.price = "2";
		new TickTime();
		TaxisItem.volume = String.valueOf(TickTime.counter);
		TaxisItem.remark = String.valueOf(大小); // K线大小
		TaxisListRequest.items.add(TaxisItem);
		LabelValue labelvalue = new LabelValue();
		labelvalue.value = paramQuoteSnapshot.code;
		labelvalue.key = paramQuoteSnapshot.name;
		TaxisItem.detail = labelvalue;
		sendRequest(TaxisListRequest);
	}

	public final void setChartParams(StockInfo paramStockInfo) {
		this.chartParams = paramStockInfo;
	}

	public final void setPeriod(String period) {
		this.period = period;
		this.indicatorState.setStockCode(period);
	}

	/**
	 * This does nothing until setStock has been called.
	 */
	public final void refreshKLine(String paramString, int paramInt) {
		if (this.stock != null)
			requestKLine(this.stock, paramString, paramInt);
	}

	public final StockInfo getChartParams() {
		return this.chartParams;
	}

	/**
	 * K线图回调函数
	 */
	@Override
	protected final void onHandleReturnPacket(ApiPacket packet) {
		// Only ReportListResponse replies are handled. Timeout NullPackets and "N" replies
		// therefore never reach the activity from this service.
		if ((packet instanceof ReportListResponse)
				&& (!packet.successAns.equals("N"))) {
			long localTime1, localTime2, localTime3, localTime4;
			KLineSummary localKLineSummary = new KLineSummary();
			ReportItem localReportItem = null;
			QuoteConfig[] arrayOfQuoteConfig = null;
			Logger2.log("drawKLinePriceView", "onHandleReturnPacket->new KLineData()");
			localKLineSummary.stock = this.stock;
			// A fresh summary is installed before parsing. An empty reply returns early, leaving
			// it empty and sending no message.
			indicatorState.setModel(localKLineSummary);
			ReportListResponse localReportListResponse = (ReportListResponse) packet;
			if (localReportListResponse.items.size() > 0) {
				localReportItem = (ReportItem) localReportListResponse.items
						.get(0);
				arrayOfQuoteConfig = new QuoteConfig[localReportItem.attachments
						.size()];
				// There is one config per attachment. Name, code, digits and unit come from the
				// item and are the same in each.
				for (int i = 0; i < arrayOfQuoteConfig.length; i++) {
					arrayOfQuoteConfig[i] = new QuoteConfig();
					arrayOfQuoteConfig[i].name = localReportItem.detail.key;
					arrayOfQuoteConfig[i].code = localReportItem.detail.value;
					arrayOfQuoteConfig[i].digits = NumberParser
							.toInt(localReportItem.title);
					arrayOfQuoteConfig[i].unit = localReportItem.date;
					arrayOfQuoteConfig[i].step = NumberParser
							.toInt(((KLineBar) localReportItem.attachments.get(i)).time);
					arrayOfQuoteConfig[i].minPrice = NumberParser
							.toFloat(((KLineBar) localReportItem.attachments.get(i)).open);
					arrayOfQuoteConfig[i].maxPrice = NumberParser
							.toFloat(((KLineBar) localReportItem.attachments.get(i)).high);
					arrayOfQuoteConfig[i].upLimit = NumberParser
							.toFloat(((KLineBar) localReportItem.attachments.get(i)).low);
					arrayOfQuoteConfig[i].downLimit = NumberParser
							.toFloat(((KLineBar) localReportItem.attachments.get(i)).close);
					arrayOfQuoteConfig[i].lastClose = NumberParser
							.toFloat(((KLineBar) localReportItem.attachments.get(i)).volume);
					arrayOfQuoteConfig[i].updatedAt = NumberParser
							.toLong(((KLineBar) localReportItem.attachments.get(i)).amount);
				}
			}
			if (arrayOfQuoteConfig == null)
				Logger2.log("drawKLinePriceView", "onHandleReturnPacket->kdw == null");
			if ((arrayOfQuoteConfig == null) || (arrayOfQuoteConfig.length <= 0))
				return;
			localKLineSummary.candles = new KLineCandle[arrayOfQuoteConfig.length];
			localKLineSummary.priceDigits = arrayOfQuoteConfig[0].digits;
			localKLineSummary.beginIndex = 0;
			localKLineSummary.baseline = 0.0D;
			localKLineSummary.count = arrayOfQuoteConfig.length;
			for (int m = 0; m < arrayOfQuoteConfig.length; m++) {
				KLineCandle localKLineCandle = new KLineCandle();
				localKLineCandle.updatedAt = arrayOfQuoteConfig[m].updatedAt;
				localKLineCandle.downLimit = arrayOfQuoteConfig[m].downLimit;
				localKLineCandle.step = arrayOfQuoteConfig[m].step;
				localKLineCandle.maxPrice = arrayOfQuoteConfig[m].maxPrice;
				localKLineCandle.upLimit = arrayOfQuoteConfig[m].upLimit;
				localKLineCandle.minPrice = arrayOfQuoteConfig[m].minPrice;
				localKLineCandle.lastClose = arrayOfQuoteConfig[m].lastClose;
				localKLineSummary.candles[m] = localKLineCandle;
				// A value of 0 or less reseeds each running min or max from the current candle.
				// For example, lastClose 0, 9.8, 10.5 gives lowestLastClose 9.8 and
				// highestLastClose 10.5.
				if (localKLineSummary.lowestUpLimit <= 0.0D)
					localKLineSummary.lowestUpLimit = localKLineCandle.upLimit;
				localKLineSummary.lowestUpLimit = Math.min(localKLineCandle.upLimit,
						localKLineSummary.lowestUpLimit);
				if (localKLineSummary.highestPrice <= 0.0D)
					localKLineSummary.highestPrice = localKLineCandle.maxPrice;
				localKLineSummary.highestPrice = Math.max(localKLineCandle.maxPrice,
						localKLineSummary.highestPrice);
				if (localKLineSummary.lowestLastClose <= 0.0D)
					localKLineSummary.lowestLastClose = localKLineCandle.lastClose;
				localKLineSummary.lowestLastClose = Math.min(localKLineCandle.lastClose,
						localKLineSummary.lowestLastClose);
				if (localKLineSummary.highestLastClose <= 0.0D)
					localKLineSummary.highestLastClose = localKLineCandle.lastClose;
				localKLineSummary.highestLastClose = Math.max(localKLineCandle.lastClose,
						localKLineSummary.highestLastClose);
				if (localKLineSummary.earliestUpdatedAt <= 0.0D)
					localKLineSummary.earliestUpdatedAt = localKLineCandle.updatedAt;
				localKLineSummary.earliestUpdatedAt = Math.min(localKLineCandle.updatedAt,
						localKLineSummary.earliestUpdatedAt);
				if (localKLineSummary.latestUpdatedAt <= 0.0D)
					localKLineSummary.latestUpdatedAt = localKLineCandle.updatedAt;
				localKLineSummary.latestUpdatedAt = Math.max(localKLineCandle.updatedAt,
						localKLineSummary.latestUpdatedAt);
				// After the loop, these hold the last candle's values.
				localKLineSummary.currentClose = localKLineCandle.lastClose;
				localKLineSummary.currentDownLimit = arrayOfQuoteConfig[m].downLimit;
			}
			localTime1 = System.currentTimeMillis();
			// The attachments' string form is sent as the KLine field, so it must be JSON that the
			// native index routine accepts.
			String jobj = localReportItem.attachments.toString();
			String onIndex = buildIndexRequest("MA", period, jobj);
			localTime2 = System.currentTimeMillis();
			System.out.println("1:json2String-->" + (localTime2 - localTime1));

			String ret = ViewDataLib.computeTechIndex( onIndex );

			localTime3 = System.currentTimeMillis();
			System.out.println("2:json c++index-->"+(localTime3 - localTime2));
			ChartIndex mi = new ChartIndex() ;
			mi.parse(ret);

			localTime4 = System.currentTimeMillis();
			System.out.println("3:String2jobj-->" + (localTime4 - localTime3));
			fillIndicators(mi, "MA");

			long localTime5 = System.currentTimeMillis();
			System.out.println("4:json2double-->" + (localTime5 - localTime4));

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

			// The same summary is set again, now carrying the indicator arrays and the bar count.
			localKLineSummary.copyToBars();
			this.indicatorState.setModel(localKLineSummary);
			this.indicatorState.setTotalCount(arrayOfQuoteConfig.length);

			// The activity receives only the success flag and error message. Chart data is read
			// through getIndicatorState.
			Message message = new Message();
			message.what = Integer.valueOf(packet.function);
			HashMap localObject1 = new HashMap();
			localObject1.put("publicHeader_SuccessAns", packet.successAns);
			localObject1.put("publicHeader_ErrorMsg", packet.errorMsg);
			message.obj = localObject1;
			// 回调提醒页面接口
			this.activity.getHandler().sendMessage(message);
		}
	}

	/**
	 * K线指标取得接口
	 */
	public final KlineViewport getIndicatorState() {
		// Each call refreshes the viewport from the current stock and chart parameters.
		this.indicatorState.setCallback(this.stock);
		this.indicatorState.setQuoteData(this.chartParams);
		return this.indicatorState;
	}

	@Override
	public final void stop() {
		super.stop();
	}
}
