/*
 * Finds a trade server from the login reply by name and returns one of its fields, or an empty
 * string when no server matches.
 */
package com.common;

import com.zenretor.djs.quote.model.TradeServerInfo;
import com.zenretor.djs.quote.model.UserSession;

import common.util.AccountCodec;

/**
 * 按名称查找登录应答中的交易服务器 ("TD") 地址.
 */
public final class ServerUtil {

	private static TradeServerInfo find(String name, boolean encoded) {
		for (Object o : UserSession.tradeServers) {
			TradeServerInfo s = (TradeServerInfo) o;
			// When encoded is true, the stored name is encoded before comparing, so getIp expects
			// an already encoded name; servers without a name are skipped.
			if (s.name != null && (encoded ? AccountCodec.encode(s.name) : s.name).equals(name)) {
				return s;
			}
		}
		return null;
	}

	/** @param encodedName AccountCodec.encode 后的服务器名 */
	public static String getIp(String encodedName) {
		TradeServerInfo s = find(encodedName, true);
		return s == null ? "" : s.host;
	}

	public static String getPort(String name) {
		TradeServerInfo s = find(name, false);
		return s == null ? "" : s.port;
	}

	public static String getLabel(String name) {
		TradeServerInfo s = find(name, false);
		return s == null ? "" : s.code;
	}
}
