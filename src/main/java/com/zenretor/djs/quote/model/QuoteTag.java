/*
 * One entry of UserSession.trades, whose name loadState sets from a list2 code.
 */
package com.zenretor.djs.quote.model;

public final class QuoteTag {
	public String name;
}
