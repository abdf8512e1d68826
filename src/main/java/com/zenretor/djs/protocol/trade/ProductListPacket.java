/*
 * Extends the 405 parse so that, after the base class reads the reply, each element of its body
 * also becomes a TradeProduct in products.
 */
package com.zenretor.djs.protocol.trade;

import java.util.ArrayList;

import com.zenretor.djs.packet.base.ApiPacket;
import com.zenretor.djs.records.Code405ListParser;

/**
 * 405 reply: each body element is read as a TradeProduct.
 */
public class ProductListPacket extends Code405ListParser {

	public ArrayList products = new ArrayList();

	@Override
	public ApiPacket parseResponse(String jsonstring) {
		// The base parse runs first because it is what sets body.
		super.parseResponse(jsonstring);
		// A null body leaves products empty.
		for (int i = 0; body != null && i < body.length(); i++) {
			TradeProduct product = new TradeProduct();
			product.fromJsonObject(body.optJSONObject(i));
			products.add(product);
		}
		return this;
	}
}
