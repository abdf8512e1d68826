/*
 * Orders trade servers by their code compared as text, so "10" sorts before "9".
 */
package com.common;

import java.util.Comparator;

import com.zenretor.djs.quote.model.TradeServerInfo;

/**
 * 按服务器代码排序，排在第一位的为默认服务器.
 */
public final class ServerComparator implements Comparator<TradeServerInfo> {
	@Override
	public int compare(TradeServerInfo a, TradeServerInfo b) {
		return String.valueOf(a.code).compareTo(String.valueOf(b.code));
	}
}
