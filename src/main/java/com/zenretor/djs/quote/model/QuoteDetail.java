/*
 * One entry of UserSession.orders, filled by loadState from the four fields of a list1 element.
 */
package com.zenretor.djs.quote.model;

public final class QuoteDetail {
	public String code;
	public String remark;
  public String title;
  public String value;
}
