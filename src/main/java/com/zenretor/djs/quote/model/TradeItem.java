/*
 * Serializable holder of an account and a password string, with no behavior.
 */
package com.zenretor.djs.quote.model;

import java.io.Serializable;

public final class TradeItem implements Serializable {
	public String password;
	public String account;
}
