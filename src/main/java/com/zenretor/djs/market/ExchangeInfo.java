/*
 * Holds an exchange's name and code; PriceQuery refers to one.
 */
package com.zenretor.djs.market;

import com.zenretor.djs.packet.base.JsonBean;

public final class ExchangeInfo extends JsonBean {
	public String name;
	public String code;
}
