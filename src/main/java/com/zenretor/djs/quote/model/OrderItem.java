/*
 * Serializable host and port strings with no behavior of their own.
 */
package com.zenretor.djs.quote.model;

import java.io.Serializable;

public final class OrderItem implements Serializable {
	public String host;
  public String port;
}
