/*
 * Process-wide market tables held in static fields and filled from a detail reply.
 * loadFromResponse rebuilds the record list and its lookup maps from scratch, and clearAll empties
 * them along with the selection and subscriptions. Records are kept only for codes present in
 * UserSession.infoByCode, so UserSession.loadState has to run first or the tables stay empty.
 */
package com.zenretor.djs.quote.model;

import com.zenretor.api.util.NumberParser;
import com.zenretor.djs.market.DetailRecord;
import com.zenretor.djs.market.KeyValueInfo;
import com.zenretor.djs.market.StockDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class MarketData {
	public static String selectedCode;
	public static String selectedName;
  public static String selectedMarket;
  public static String selectedType;

	/**
	 * Appended to by LoginPresenter and emptied only by clearAll; loadFromResponse leaves it
	 * alone.
	 */
	public static ArrayList subscriptions = new ArrayList();
	public static ArrayList records = new ArrayList();
	public static Map recordsByCode = new HashMap();
	/**
	 * Keyed by the session SecurityInfo.sortKey; when two records share a key, the later one
	 * replaces the earlier.
	 */
	public static Map recordsByMarket = new HashMap();
	// 别名：按市场代码（StockInfo.code）查市场，与 recordsByCode 同一个表
	public static Map<String, StockInfo> marketsByCode = recordsByCode;
	// 按市场名称（页标题，StockInfo.name）查市场
	public static Map marketsByName = new HashMap();


	// 清除所有的数据。
  public static void clearAll() {
  	selectedMarket = null;
    selectedName = null;
    selectedCode = null;
    selectedType = null;
    subscriptions.clear();

    records.clear();
    // This also empties marketsByCode, since both names refer to one map.
    recordsByCode.clear();
    recordsByMarket.clear();
    marketsByName.clear();
  }

  public static void loadFromResponse(DetailRecord detailRecord) {
  	records.clear();
  	recordsByCode.clear();
    recordsByMarket.clear();
    marketsByName.clear();
    for (int i = 0; i < detailRecord.values.size(); i++) {
			StockDetail detail = detailRecord.values.get(i);
			StockInfo stockInfo = new StockInfo();

			stockInfo.name = detail.name;
			stockInfo.code = detail.code;
			stockInfo.prevClose = NumberParser.toInt(detail.price);
			stockInfo.openPrice = NumberParser.toInt(detail.open);
			stockInfo.highPrice = NumberParser.toInt(detail.high);
			stockInfo.lowPrice = NumberParser.toInt(detail.low);
			stockInfo.type = NumberParser.toInt(detail.statistics.type);
			stockInfo.subType = detail.statistics.subType;
			stockInfo.status = detail.statistics.status;
			stockInfo.remark = detail.statistics.remark;
			for (int j = 0; j < detail.entries.size(); j++) {
        TimeRange timeRange = new TimeRange();
        KeyValueInfo period = detail.entries.get(j);
        timeRange.start = NumberParser.toInt(period.key);
        timeRange.end = NumberParser.toInt(period.value);
        stockInfo.timeRanges.add(timeRange);
      }

			// 只保留在会话证券列表中存在的记录
			SecurityInfo info = (SecurityInfo) UserSession.infoByCode.get(stockInfo.code);
      if (info == null)
        continue;

			// The market key comes from the session's SecurityInfo, not from the reply.
			stockInfo.market = info.sortKey;
      records.add(stockInfo);
      recordsByCode.put(stockInfo.code, stockInfo);
      recordsByMarket.put(stockInfo.market, stockInfo);
      // Duplicate names keep the last record here while records keeps both.
      marketsByName.put(stockInfo.name, stockInfo);
		}
	}
}
