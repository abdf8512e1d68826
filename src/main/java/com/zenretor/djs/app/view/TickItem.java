package com.zenretor.djs.app.view;

import java.io.Serializable;

/**
 * One tick deal: time, millisecond, price, volume, amount and the buy/sell flag.
 */
public class TickItem implements Serializable {
	public long time;
	public short millisecond;
	public float price;
	public long volume;
	public long amount;
	public byte flag;
}
