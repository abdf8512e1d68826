package com.zenretor.djs.app.view;

/**
 * Plain data holder. Fields are set directly, with no checks.
 */
public final class QuoteSnapshot {
	/** 涨跌幅度 */
	public float ratio;
	/** 最高价 */
	public long high;
	/** 最低价 */
	public long low;
	
	/** 描述股票状态的标识 */
	public byte status;
	
	/** 行情股票时间戳 */
	public long timestamp;
	public short type;
}
