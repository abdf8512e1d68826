/*
 * Market number plus a code byte buffer sized by ListDimens.itemSize; toString trims whitespace
 * around the decoded code.
 */
package com.zenretor.djs.app.view;

import com.zenretor.api.util.TextUtil;
import com.zenretor.djs.app.fragment.ListDimens;

/**
 * 股票证券代码信息
 */
public final class SymbolInfo {
	/**
	 * 市场
	 */
	public short market;
	/**
	 * 代码
	 */
	public byte[] code;
	
	/**
	 * 构造函数
	 */
	public SymbolInfo() {
		this.code = new byte[ListDimens.itemSize];
	}

	@Override
	public String toString() {
		// The market is printed as an int, not a char.
		return new StringBuilder().append("{[Symbol] market=").append((int) market)
				.append(", code=").append(TextUtil.bytesToString(code).trim()).append("}")
				.toString();
	}
}
