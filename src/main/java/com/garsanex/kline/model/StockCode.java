package com.garsanex.kline.model;

/**
 * Identifies a symbol: market, code and name.
 */
public class StockCode {
	public short market;
	public short codeId;
	public byte[] encodedCode;
	public byte[] nameBytes;
}
