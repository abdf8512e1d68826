package com.zenretor.djs.records;

import com.zenretor.djs.packet.base.JsonBean;

/**
 * One open position lot (409): product, direction, amount, opening price, last price, floating income, time.
 */
public final class Code409EmptyEntry extends JsonBean{
	public String first;
	public String second;
	public String third;
	public String fourth;
	public String fifth;
	public String sixth;
	public String seventh;

	/** The row as the trade tables show it, one value a column. */
	public final String[] row() {
		return new String[] { first, second, third, fourth, fifth, sixth, seventh };
	}
}
