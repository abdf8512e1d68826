/*
 * Keeps the minute chart and live quote for one selected symbol and passes both to the screen's
 * handler. setCurrentSymbol clears the minute data and sends two requests, and handleResponse
 * receives both replies on this same object. A deposit-list reply fills a MinuteChartData from its
 * detail rows, runs the native MACD computation over those points and sends message 0. A taxis
 * reply merges its non-null fields into currentSymbol, adds or overwrites the newest minute point
 * when minute data exists, hands a StockQuote to QuoteService and sends message 300. Replies are
 * matched against currentSymbol's code and name, so setCurrentSymbol has to run before any reply
 * can be used.
 */
package com.zenretor.djs.core.quote;

import android.os.Message;

import com.garsanex.kline.QuoteColumns;
import com.garsanex.kline.model.MinuteChartData;
import com.garsanex.kline.model.StockCode;
import com.timing.TickTime;
import com.zenretor.api.util.NumberParser;
import com.zenretor.api.ndk.ViewDataLib;
import com.zenretor.djs.app.activity.BaseActivity;
import com.zenretor.djs.core.request.base.RequestManager;
import com.zenretor.djs.packet.base.ApiPacket;
import com.zenretor.djs.quote.model.QuoteSnapshot;
import com.zenretor.djs.quote.model.StockInfo;
import com.zenretor.djs.quote.model.MarketData;
import com.zenretor.djs.quote.model.TimeRange;
import com.zenretor.djs.chart.ChartIndex;
import com.zenretor.djs.chart.ChartLine;
import com.zenretor.djs.chart.ChartValue;
import com.zenretor.djs.market.KLineBar;
import com.zenretor.djs.market.DepositListRequest;
import com.zenretor.djs.market.DepositListResponse;
import com.zenretor.djs.market.DepositRecord;
import com.zenretor.djs.market.DepositRequestItem;
import com.zenretor.djs.market.PayeeInfo;
import com.zenretor.djs.market.TradeDetail;
import com.zenretor.djs.market.goods.ExtraInfo;
import com.zenretor.djs.market.goods.GoodsTaxisInfo;
import com.zenretor.djs.market.goods.TaxisGroupInfo;
import com.zenretor.djs.market.goods.TaxisRequest;
import com.zenretor.djs.market.goods.TaxisResponse;

import java.util.ArrayList;

/** 
 * ClassName:IndicatorChartManager  
 * @Description	技术指标、K线管理器
 */
public final class IndicatorChartManager extends RequestManager {
	
	/**
	 * Single shared instance created by getInstance; it outlives activity changes, and only its
	 * activity reference is swapped.
	 */
	private static IndicatorChartManager instance;
	/**
	 * Symbol both requests are built from; taxis replies update this same object in place, so
	 * callers holding it see the merged fields.
	 */
	private QuoteSnapshot currentSymbol;
	
    private StockInfo stockData;  //股票数据
	
	/**
	 * Null until the first matching minute reply after setCurrentSymbol; handleResponse allocates
	 * it, the tick branch grows it and computeIndicator reads it.
	 */
	private MinuteChartData minuteData;
	
	/**
	 * 
	 * <b>私有构造函数！!!</b> <br>实例通过getInstance获取。
	 */
	private IndicatorChartManager(BaseActivity activity) {
		super(activity);
	}
	
	/**
	 * 
	 * <b>唯一获取指标计算实例的入口</b>
     * @return IndicatorChartManager 实例
	 */
	public synchronized static IndicatorChartManager getInstance(BaseActivity activity) {
		if (instance == null) { 		
            instance = new IndicatorChartManager(activity); 
        }
		// Each call rebinds activity, so later responses post to the handler of the most recent
		// caller; the activity given on the first call is the one passed to the superclass
		// constructor.
		instance.activity = activity;
		return instance;    // 返回缓存指标计算类实例
	}
	
	//计算指标
	private void computeIndicator(String indicatorMark) {
		// With no points nothing is computed and the existing indicator lines stay as they are.
		// Each point becomes a bar whose open and close are both the minute price, with time, high
		// and low left blank.
		if (this.minuteData.count != 0) {
        	//组装K线数据
        	ArrayList<KLineBar> tempKLineArr = new ArrayList<KLineBar>();
        	for (int i = 0; i < this.minuteData.count; i++) {
        		KLineBar tempKlineData = new KLineBar();
    			tempKlineData.close = this.minuteData.prices[i] + "";
    			tempKlineData.open = this.minuteData.prices[i] + "";
    			tempKlineData.amount = this.minuteData.amounts[i] + "";
    			tempKlineData.volume = this.minuteData.volumes[i] + "";
    			
    			tempKlineData.time = "";
    			tempKlineData.high = "";
    			tempKlineData.low = "";
    			
    			tempKLineArr.add(tempKlineData);
    		}
        	
        	//调用本地库计算指标
        	StringBuffer param = new StringBuffer();
    		// The request text names the indicator, bar type 0 and the bar list in
    		// ArrayList.toString form, that is each KLineBar's toString inside brackets, separated
    		// by commas.
    		param.append("{");
    		param.append("\"IndexName\":\"" + indicatorMark + "\",");
    		param.append("\"LType\":\"0\",");  //K线的类型
    		param.append("  \"KLine\": " + tempKLineArr.toString());
    		param.append("}");
    		
    		// Native call; the returned string is parsed by ChartIndex into lines of point values.
    		String indicatorChartResult = ViewDataLib.computeTechIndex(param.toString());
    		
    		//指标信息对象化
    		ChartIndex indActiveDataL = new ChartIndex();
    		indActiveDataL.parse(indicatorChartResult);
    		
    		int tempCount = 0;
    		ArrayList<ChartLine> localChartArr = indActiveDataL.lines;
    		ArrayList<double[]> localChartDataArr = new ArrayList<double[]>();
    		for (int i = 0; i < localChartArr.size(); i++) {
    			ChartLine chartLineData = localChartArr.get(i);
        		
    			// Lines with a missing or blank name are dropped, so the kept lines are numbered
    			// consecutively: names A, blank, B end up in slots 0 and 1.
    			if (chartLineData.name == null 
    				|| chartLineData.name.trim().length() == 0) {
    				continue;
    			}
    			
        		ArrayList<ChartValue> phaseChartDataArr = chartLineData.points;
        		double[] phaseChartListDataArray = new double[phaseChartDataArr.size()];
        		for (int j = 0; j < phaseChartDataArr.size(); j++) {
        			ChartValue phaseChartDataMark = phaseChartDataArr.get(j);
        			// A value that fails to parse is stored as 0 and the rest of the line is still
        			// read.
        			double tempData = 0;
        			try {
    					tempData = Double.parseDouble(phaseChartDataMark.value);
    				} catch (Exception e) {
    				}
        			
        			phaseChartListDataArray[j] = tempData;
        		}
        		
        		localChartDataArr.add(phaseChartListDataArray);
        	}
    		
    		// Kept lines go into the MA, MACD or KDJ array by position; any other mark is computed
    		// but nothing is stored.
    		for (tempCount = 0; tempCount < localChartDataArr.size(); tempCount++) {
    			if (indicatorMark.equals("MA")) {
    				this.minuteData.maLines[tempCount] = localChartDataArr.get(tempCount);
				} else if (indicatorMark.equals("MACD")) {
					this.minuteData.macdLines[tempCount] = localChartDataArr.get(tempCount);
				} else if (indicatorMark.equals("KDJ")) {
					this.minuteData.kdjLines[tempCount] = localChartDataArr.get(tempCount);
				}
    		}
        }
	}
	
	//股票数据
    public StockInfo getStockData() {
		return stockData;
	}

	public void setStockData(StockInfo stockData) {
		this.stockData = stockData;
	}

	/**
	 * @Description:设置当前的请求的标的
	 * @param symbol the currentSymbol to set
	 */
	public void setCurrentSymbol(QuoteSnapshot symbol) {
		this.currentSymbol = symbol;
		// Dropping the old chart keeps the previous symbol's points from being shown or extended;
		// the next matching minute reply allocates a fresh one.
		minuteData = null;
		QuoteSnapshot currentSymbol = this.currentSymbol;
		
		//构造请求
		DepositListRequest request=new DepositListRequest();
		DepositRequestItem requestItem=new DepositRequestItem();
		PayeeInfo accountInfo=new PayeeInfo();
		// The code goes into the payee name and the symbol name into its number; handleResponse
		// checks the reply's account with the same pairing.
		accountInfo.name = currentSymbol.code;
		accountInfo.number = currentSymbol.name;
		requestItem.payee = accountInfo;
		
		TickTime timeUtil = new TickTime();
		// Requires a MarketData.recordsByCode entry for this market code with at least one period. A
		// missing entry or an empty list throws here.
		StockInfo dataUtil = (StockInfo) MarketData.recordsByCode.get(currentSymbol.marketCode);
		// remark carries the current TickTime reading and status carries the symbol's previous
		// close.
		requestItem.remark = timeUtil.getTime() + "";
		requestItem.status = currentSymbol.lastClose + "";
		requestItem.date = "0";
		
		int count = dataUtil.timeRanges.size();
		// The requested span runs from the first period's start to the last period's end: periods
		// 570–690 and 780–900 give time "570" and amount "900".
		requestItem.time = ((TimeRange) dataUtil.timeRanges.get(0)).start + "";
		requestItem.amount = ((TimeRange) dataUtil.timeRanges.get(count - 1)).end + "";
		request.items.add(requestItem);
		sendRequest(request);
		
		//查询行情商品的信息
		TaxisRequest taxisRequest = new TaxisRequest();
		TaxisGroupInfo taxisGroupInfo = new TaxisGroupInfo();
		taxisGroupInfo.name = "1";
		taxisGroupInfo.code = "1";
		
		ExtraInfo extraInfo = new ExtraInfo();
        extraInfo.name = currentSymbol.name;
        extraInfo.code = currentSymbol.code;
        taxisGroupInfo.subItems.add(extraInfo);
        
        taxisRequest.items.add(taxisGroupInfo);
        sendRequest(taxisRequest);
	}
	
	//当前标的的商品对象
	public QuoteSnapshot getCurrentSymbol() {
		return currentSymbol;
	}

	@Override
	protected void handleResponse(ApiPacket response) {
		if (response instanceof DepositListResponse) {
			DepositListResponse packet = (DepositListResponse) response;
			// Only the first item is used, and only when the reply succeeded and holds at least
			// one item.
			if (packet.successAns.equals("Y") && packet.items.size() != 0) {
				DepositRecord data = (DepositRecord) packet.items.get(0);
	            // A reply whose account does not match the current code and name belongs to an
	            // earlier symbol and is ignored.
	            if(data.account.name.equals(this.currentSymbol.code)&&data.account.number.equals(this.currentSymbol.name))
	            {
	            	StockInfo dataUtil = (StockInfo) MarketData.recordsByCode.get(this.currentSymbol.marketCode);
	            	// The chart object is reused if present and created only when setCurrentSymbol
	            	// has cleared it.
	            	if (minuteData == null) {
	            		//分时图数据
	    	            minuteData = new MinuteChartData(QuoteColumns.columnCount);
	    		    }
	    			
	    			int count = 0;
	    			for (int i = 0; i < dataUtil.timeRanges.size(); i++) {
	    				TimeRange minutePeriod = (TimeRange) dataUtil.timeRanges.get(i);
	    				count += minutePeriod.end - minutePeriod.start;
	    			}
	    			
	    		    // If encoding or the code conversion throws, the trace is printed and
	    		    // stockCode keeps whatever it held before.
	    		    try {
	    		    	StockCode stockCodeTemp = new StockCode();
						stockCodeTemp.nameBytes = data.account.number.getBytes("UTF-8");
						stockCodeTemp.codeId = (short)NumberParser.toInt(data.account.name);
						minuteData.stockCode = stockCodeTemp;
					} catch (Exception e) {
						e.printStackTrace();
					}
	    		    
	    		    minuteData.dataType = 33792;
	    		    // Both close fields are taken from the record's title.
	    		    minuteData.prevClose = NumberParser.toFloat(data.title);  //前收盘
	    		    minuteData.lastClose = NumberParser.toFloat(data.title);  //昨收
					minuteData.tradeDate = 0;
					minuteData.tradeTime = 0;
					minuteData.totalVolume = 0;
					minuteData.totalHold = 0;
					// Extremes are reset so they reflect only this reply's points.
					minuteData.maxPrice = 0;
					minuteData.minPrice = 0;
					minuteData.maxVolume = 0;
					minuteData.minVolume = 0;
					minuteData.lastPrice = 0;
					minuteData.maxAmount = 0;
					minuteData.minAmount = 0;
					// An empty details list leaves count at 0. computeIndicator then does nothing,
					// and the tick update in the goods branch adds the first point.
					minuteData.count = data.details.size();
					// All five arrays are sized to the detail count, so index i refers to the same
					// point in each.
					minuteData.avgPrices = new float[minuteData.count];
					minuteData.amounts = new double[minuteData.count];
					minuteData.prices = new float[minuteData.count];
					minuteData.volumes = new long[minuteData.count];
					minuteData.times = new Integer[minuteData.count];
					
					System.out.println(">>>>>>>分时返回数据个数：" + minuteData.count);
					
					for (int i = 0; i < data.details.size(); i++) {
						TradeDetail tempData = (TradeDetail) data.details.get(i);
						// Each detail row maps timestamp to time, amount to amount, name to
						// average price, code to price and price to volume.
						int minutetime = NumberParser.toInt(tempData.timestamp);
						minuteData.times[i] = minutetime;
						
						double amount = NumberParser.toDouble(tempData.amount);
						float avgPrice = NumberParser.toFloat(tempData.name);
						float newPrice = NumberParser.toFloat(tempData.code);
						// Volume passes through float and then truncates toward zero: "12.7" gives
						// 12.
						long volume = (long)(float)NumberParser.toFloat(tempData.price);
						
						//最大的
						minuteData.maxPrice = Math.max(minuteData.maxPrice, newPrice);
						minuteData.lastPrice = newPrice;
						minuteData.maxVolume = Math.max(minuteData.maxVolume, volume);
						minuteData.maxAmount = Math.max(minuteData.maxAmount, amount);
		    		    //最小的
		    		    if (i == 0) {
		    		    	minuteData.minPrice = newPrice;
		    			    minuteData.minAmount = amount;
		    			    minuteData.minVolume = volume;
						} else {
							minuteData.minPrice = Math.min(newPrice, minuteData.minPrice);
			    			minuteData.minAmount = Math.min(amount, minuteData.minAmount);
			    			minuteData.minVolume = Math.min(volume, minuteData.minVolume);
						}
	    			    
	    			    minuteData.avgPrices[i] = avgPrice;
	    			    minuteData.amounts[i] = amount;
	    			    minuteData.prices[i] = newPrice;
	    			    minuteData.volumes[i] = volume;
					}
					
					//进行工具指标计算
					computeIndicator("MACD");
					
					//通知界面刷新
					Message message = new Message();
                    activity.getHandler().sendMessage(message); 
	            }
			}
			
		} else if (response instanceof TaxisResponse) {  //商品请求的返回
			TaxisResponse packet = (TaxisResponse) response;
			// Only "N" stops here; any other answer goes on to the matching loop.
			if (packet.successAns.equals("N")) {
				System.out.println("商品信息返回为N");
	            return;
			}
			
	        ArrayList<GoodsTaxisInfo> merchList = packet.items;
	        for (int j = 0; j < merchList.size(); j++) {
	        	GoodsTaxisInfo goodsTaxisInfo = (GoodsTaxisInfo) merchList.get(j);
	        	String symbolName2 = goodsTaxisInfo.merch.name;
	        	String symbolCode2 = goodsTaxisInfo.merch.code;
	        	
	        	// An item counts only when both its name and code equal the current symbol's.
	        	if (symbolName2.equals(this.currentSymbol.name) && symbolCode2.equals(this.currentSymbol.code)) {
					// Each field is overwritten only when the reply carries it; a null keeps the
					// earlier value.
					this.currentSymbol.amount = goodsTaxisInfo.amount == null ? this.currentSymbol.amount : goodsTaxisInfo.amount.intValue();
					this.currentSymbol.avgPrice = goodsTaxisInfo.avgPrice == null ? this.currentSymbol.avgPrice : goodsTaxisInfo.avgPrice.floatValue();  //均价
					this.currentSymbol.buyVolume = goodsTaxisInfo.buyVolume == null ? this.currentSymbol.buyVolume : goodsTaxisInfo.buyVolume.floatValue();  //买量
					this.currentSymbol.changeHold = goodsTaxisInfo.changeHold == null ? this.currentSymbol.changeHold : goodsTaxisInfo.changeHold.intValue();
					this.currentSymbol.curVolume = goodsTaxisInfo.curVolume == null ? this.currentSymbol.curVolume : goodsTaxisInfo.curVolume.intValue();   //现量
					this.currentSymbol.highPrice = goodsTaxisInfo.highPrice == null ? this.currentSymbol.highPrice : goodsTaxisInfo.highPrice.floatValue();  //最高
					this.currentSymbol.hold = goodsTaxisInfo.hold == null ? this.currentSymbol.hold : goodsTaxisInfo.hold.intValue();
					this.currentSymbol.lastAvg = goodsTaxisInfo.lastAvg == null ? this.currentSymbol.lastAvg : goodsTaxisInfo.lastAvg.floatValue();  //昨均价
					this.currentSymbol.lastClose = goodsTaxisInfo.lastClose == null ? this.currentSymbol.lastClose : goodsTaxisInfo.lastClose.floatValue(); //昨收
					this.currentSymbol.lastHold = goodsTaxisInfo.lastHold == null ? this.currentSymbol.lastHold : goodsTaxisInfo.lastHold.intValue();
					this.currentSymbol.lowPrice = goodsTaxisInfo.lowPrice == null ? this.currentSymbol.lowPrice : goodsTaxisInfo.lowPrice.floatValue();  //最低
					this.currentSymbol.newPrice = goodsTaxisInfo.newPrice == null ? this.currentSymbol.newPrice : goodsTaxisInfo.newPrice.floatValue();  //最新
					this.currentSymbol.openPrice = goodsTaxisInfo.openPrice == null ? this.currentSymbol.openPrice : goodsTaxisInfo.openPrice.floatValue();  //今开
					this.currentSymbol.sellVolume = goodsTaxisInfo.sellVolume == null ? this.currentSymbol.sellVolume : goodsTaxisInfo.sellVolume.floatValue();   //卖量
					this.currentSymbol.remark = goodsTaxisInfo.merch.remark == null ? this.currentSymbol.remark : goodsTaxisInfo.merch.remark;
					this.currentSymbol.tradeTimeId = goodsTaxisInfo.tradeTimeId == null ? this.currentSymbol.tradeTimeId : goodsTaxisInfo.tradeTimeId;
					this.currentSymbol.flag = goodsTaxisInfo.merch.flag == null ? this.currentSymbol.flag : goodsTaxisInfo.merch.flag.intValue();
					this.currentSymbol.volume = goodsTaxisInfo.volume == null ? this.currentSymbol.volume : goodsTaxisInfo.volume.intValue();  //现手
					this.currentSymbol.volumeRate = goodsTaxisInfo.volumeRate == null ? this.currentSymbol.volumeRate : goodsTaxisInfo.volumeRate.floatValue();
					this.currentSymbol.alias = goodsTaxisInfo.merch.alias == null ? this.currentSymbol.alias : goodsTaxisInfo.merch.alias;
					this.currentSymbol.code = goodsTaxisInfo.merch.code == null ? this.currentSymbol.code : goodsTaxisInfo.merch.code;
					this.currentSymbol.name = goodsTaxisInfo.merch.name == null ? this.currentSymbol.name : goodsTaxisInfo.merch.name;
					this.currentSymbol.decimals = goodsTaxisInfo.merch.decimals == null ? this.currentSymbol.decimals : goodsTaxisInfo.merch.decimals.intValue();
					
					//更新分时数据
					if (this.minuteData != null) {
						TickTime util = new TickTime();
						//当前时间（分钟）
						int quoteTimeMinute = util.hour * 60 + util.minute;
						
						// Uses the array length, which equals count after the minute reply and
						// after each earlier tick.
						int count = minuteData.times.length;
						// Tick values are read back from currentSymbol after the merge, so a field
						// missing from this reply reuses its earlier value.
						double priceAmount = currentSymbol.amount;
					    float priceAvg = currentSymbol.avgPrice;
					    float priceNew = currentSymbol.newPrice;
					    long priceVolume = currentSymbol.volume;
					    // The tick widens the running extremes before the point is stored.
					    minuteData.maxPrice = Math.max(minuteData.maxPrice, priceNew);
	                    minuteData.lastPrice = priceNew;
	                    minuteData.maxVolume = Math.max(minuteData.maxVolume, priceVolume);
	                    minuteData.maxAmount = Math.max(minuteData.maxAmount, priceAmount);
	                    minuteData.minPrice = Math.min(priceNew, minuteData.minPrice);
				        minuteData.minAmount = Math.min(priceAmount, minuteData.minAmount);
				        minuteData.minVolume = Math.min(priceVolume, minuteData.minVolume);
					    
					    // A tick with no point yet, or in a later minute than the last point, adds
					    // a new point, copying every array one element longer. Otherwise the last
					    // point is overwritten in place and its time is kept.
					    if (count == 0 || quoteTimeMinute > minuteData.times[count - 1]) {
					    	// New arrays one element longer are filled from the old ones and then
					    	// replace them, so array references taken earlier through
					    	// getMinuteData no longer see later points.
					    	float[] tempData1 = new float[count + 1];
					    	double[] tempData3 = new double[count + 1];
					    	float[] tempData2 = new float[count + 1];
					    	long[] tempData4 = new long[count + 1];
					    	Integer[] tempData5 = new Integer[count + 1];
					    	
					    	for (int i = 0; i < count; i++) {
	                            tempData1[i] = minuteData.avgPrices[i];
	                            tempData3[i] = minuteData.amounts[i];
	                            tempData2[i] = minuteData.prices[i];
	                            tempData4[i] = minuteData.volumes[i];
	                            tempData5[i] = minuteData.times[i];
	                        }
					    	
	                        minuteData.avgPrices = tempData1;
	                        minuteData.amounts = tempData3;
	                        minuteData.prices = tempData2;
	                        minuteData.volumes = tempData4;
	                        minuteData.times = tempData5;
	                        
	                        minuteData.avgPrices[count] = priceAvg;
	                        minuteData.amounts[count] = priceAmount;
	                        minuteData.prices[count] = priceNew;
	                        minuteData.volumes[count] = priceVolume;
	                        minuteData.times[count] = quoteTimeMinute;
	                    //不加新的点，对原来数据更新
	                    } else {
	                        minuteData.avgPrices[count - 1] = priceAvg;
	                        minuteData.amounts[count - 1] = priceAmount;
	                        minuteData.prices[count - 1] = priceNew;
	                        minuteData.volumes[count - 1] = priceVolume;
	                    }
					
						// count follows the array length so it includes a newly appended point.
						minuteData.count = minuteData.times.length;
					}
					
					// A StockQuote with the encoded code, the precision and three prices is handed
					// to QuoteService together with the code.
					com.garsanex.kline.model.StockQuote last = new com.garsanex.kline.model.StockQuote();
					last.header.code = common.util.AccountCodec.encodeCode(currentSymbol.code);
					last.header.precision = (byte) currentSymbol.decimals;
					last.preClose = currentSymbol.lastClose;
					last.open = currentSymbol.openPrice;
					last.lastPrice = currentSymbol.newPrice;
					lib.service.quote.QuoteService.getInstance().requestQuote(last, currentSymbol.code);
					Message message = new Message();
                    // what 300 marks a tick update for the handler.
                    message.what = 300;
                    activity.getHandler().sendMessage(message);
					
					// Returning after the first matching item means later duplicates in the same
					// reply are ignored.
					return;
				}
	        }
		}
	}
	
	//获取当前分时周期内的所有分钟数
	public int getMinuteCount() {
		// Sum of end minus start over the market's periods, plus one: periods 570–690 and 780–900
		// give 120 + 120 + 1 = 241. currentSymbol must be set and its market must have an entry.
		StockInfo dataUtil = (StockInfo) MarketData.recordsByCode.get(currentSymbol.marketCode);
		int count = 0;
		for (int i = 0; i < dataUtil.timeRanges.size(); i++) {
			TimeRange minutePeriod = (TimeRange) dataUtil.timeRanges.get(i);
			count += minutePeriod.end - minutePeriod.start;
		}
		
		return count + 1;
	}

	//获取当前分时数据的个数
	public int getMinuteDataCount() {
		// 0 before the first matching minute reply and right after setCurrentSymbol clears the
		// chart.
		if (minuteData != null) {
			return minuteData.count;
		}
		
		return 0;
	}
	
	//获取当前的分时数据
	public MinuteChartData getMinuteData() {
		// Null until a matching minute reply has arrived for the current symbol.
		return minuteData;
	}
}
