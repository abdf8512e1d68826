/*
 * One option of a QuoteGroup; loadState fills key, label and value from a triple.
 */
package com.zenretor.djs.quote.model;

public final class QuoteOption {
	public String key;
  public String value;
  public String label;
}
