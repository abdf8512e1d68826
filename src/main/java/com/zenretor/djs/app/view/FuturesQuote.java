/*
 * Holds one futures or stock quote as public mutable fields: prices, volumes, holdings, inner and
 * outer volume, and buy and sell queues of VolumePrice entries, plus raw byte buffers. toString
 * renders the fields as labelled multi-line text with Chinese labels. It then appends every buy
 * queue entry and then every sell queue entry, each on its own line.
 */
package com.zenretor.djs.app.view;

import com.zenretor.djs.app.fragment.ListDimens;

public final class FuturesQuote {
	/**
	 * Created eagerly, so toString can call meta.toString() on a new instance.
	 */
	public ExtendedSymbol meta = new ExtendedSymbol();
	public int code;
	public int updateTime;
	/**
	 * Starts at 1 rather than 0.
	 */
	public byte hasTrade = (byte) 1;
	public float latestPrice;
	public float openPrice;
	public float lowPrice;
	public float highPrice;
	public long totalVolume;
	public float totalTurnover;
	public float prevClose;
	public float prevSettle;
	public float settlePrice;
	public long prevHolding;
	public long currentVolume;
	public long volumeIncrease;
	public long totalHolding;
	public float volumeRatio;
	public float innerVolume;
	public float outerVolume;
	public byte orderStructureCount;
	/**
	 * Either queue may be null; toString skips a null queue.
	 */
	public VolumePrice[] buyQueues;
	public VolumePrice[] sellQueues;
	public byte[] padding = new byte[8];
	/**
	 * These three buffers are allocated at construction with ListDimens.padding bytes each;
	 * padding is a fixed 8 bytes.
	 */
	public byte[] bidBuffer = new byte[ListDimens.padding];
	public byte[] askBuffer = new byte[ListDimens.padding];
	public byte[] dataBuffer = new byte[ListDimens.padding];
	public float auxValueB = 0f;
	public float auxValueC = 0f;
	public float auxValueD = 0f;

	@Override
	public final String toString(){
		StringBuilder sb = new StringBuilder("[FuturesNowData]");
		sb.append(this.meta.toString())
		.append(" 期货/股票：").append(this.code)
		.append(" 更新时间：").append(this.updateTime)
		.append(" 是否有成交：").append(this.hasTrade)
		.append(" 最新价：").append(this.latestPrice)
		.append(" 开盘：").append(this.openPrice)
		.append(" 最低：").append(this.lowPrice)
		.append(" 最高：").append(this.highPrice)
		.append(" \n总成交额：").append(this.totalTurnover)
		.append(" 昨收：").append(this.prevClose)
		.append(" 昨结算：").append(this.prevSettle)
		.append(" 结算价：").append(this.settlePrice)
		.append(" 昨持仓：").append(this.prevHolding)
		.append(" \n现手：").append(this.currentVolume)
		.append(" 总手：").append(this.totalVolume)
		.append(" 增仓量：").append(this.volumeIncrease)
		.append(" 总持仓量：").append(this.totalHolding)
		.append(" 量比：").append(this.volumeRatio)
		.append(" \n内盘：").append(this.innerVolume)
		.append(" 外盘：").append(this.outerVolume)
		.append(" 买量价结构个数：").append(this.orderStructureCount)
		.append(" 卖量结构个数：").append(this.orderStructureCount)
		;
		// The buy queue is appended in full, then the sell queue, with a newline after each entry.
		if(null != this.buyQueues){
			for(int i=0; i<this.buyQueues.length; i++){
				sb.append(buyQueues[i]).append("\n");
			}
		}
		if(null != this.sellQueues){
			for(int i=0; i<this.sellQueues.length; i++){
				sb.append(sellQueues[i]).append("\n");
			}
		}
		sb.append("\n");
		return sb.toString();
	}
}
