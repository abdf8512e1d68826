package com.zenretor.djs.protocol.trade;

import com.zenretor.djs.packet.base.JsonBean;

/**
 * One product row of the 405 reply (ProductListPacket.products); all prices are strings.
 */
public final class TradeProduct extends JsonBean {
	public String name;
	public String newPrice;
	public String basePrice;
	public String highestPrice;
	public String lowestPrice;
	public String buyPrice;
	public String sellPrice;
}
