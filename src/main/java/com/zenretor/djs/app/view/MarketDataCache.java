/*
 * Lazily created singleton. Double-checked locking on the class, with a volatile instance, makes
 * every caller see one fully constructed object. It keeps a single FuturesQuote and returns that
 * same object from getQuoteData rather than a copy. currentIndex, pushSource and markets are read
 * here only by toString.
 */
package com.zenretor.djs.app.view;

import java.util.ArrayList;

public class MarketDataCache {
	private static volatile MarketDataCache instance = null;
	public static MarketDataCache getInstance(){		
		if (instance == null) {
			synchronized (MarketDataCache.class) {
				if (instance == null) {
					instance = new MarketDataCache();
				}
			}
		}
		return instance;
	}
	
	private	int		currentIndex		= 0;
	private	String	pushSource			= "";
	private final	FuturesQuote quoteData = new FuturesQuote();
	private final ArrayList markets = new ArrayList();
	private MarketDataCache(){}
	
	public final synchronized FuturesQuote getQuoteData() {
		return quoteData;
	}
	
	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder("【临时市场数据管理】");
		sb.append("市场商品数：").append(markets.size());
		sb.append("，当前索引：").append(currentIndex);
		sb.append("，推送包来源：").append(pushSource).append("，");
		sb.append("，推送包：").append(quoteData.meta.toString());
		return sb.toString();
	}
}
