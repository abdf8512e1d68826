/*
 * getInstance is not a singleton: each call builds a new object holding
 * TradePrefs.create(context).tradeSelect, so later preference changes need another call.
 */
package com.lorsaren.trade;

import android.content.Context;

import com.zenretor.djs.core.config.TradePrefs;

/**
 * 交易设置: mode 为保存的交易方式 (TradePrefs "m_iTradeSel").
 */
public final class TradeSettings {

	public int mode;

	public static TradeSettings getInstance(Context context) {
		TradeSettings settings = new TradeSettings();
		settings.mode = TradePrefs.create(context).tradeSelect;
		return settings;
	}
}
