/*
 * Model for one security: a SymbolInfo plus name and trade code byte buffers and a decimal count,
 * all allocated empty up front. toString decodes the name as UTF-16 and the trade code with
 * bytesToString.
 */
package com.zenretor.djs.app.view;

import com.zenretor.api.util.TextUtil;
import com.zenretor.djs.app.fragment.ListDimens;

/**
 * 扩展的股票代码信息
 */
public final class ExtendedSymbol extends ModelBase {
	/** 股票产品代码 */
	public SymbolInfo symbol;
	/** 股票产品名称 */
	public byte[] name;
	/** 交易代码 */
	public byte[] tradeCode;
	/**
	 * 小数位数
	 */
	public byte decimals;

	/**
	 * 构造函数
	 */
	public ExtendedSymbol() {
		this.symbol = new SymbolInfo();
		this.name = new byte[ListDimens.maxItems];
		this.tradeCode = new byte[ListDimens.padding];
	}

	@Override
	public String toString() {
		return new StringBuilder().append("{[Symbol Ex] ").append(symbol.toString())
				.append(", name=").append(TextUtil.decodeUtf16(name))
				.append(", trade_code=").append(TextUtil.bytesToString(tradeCode))
				.append(", dec=").append((int) decimals).append("}").toString();
	}

}
