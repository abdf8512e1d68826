/*
 * Security entry built by UserSession.loadState and indexed there by code; MarketData uses its
 * sortKey as a market key.
 */
package com.zenretor.djs.quote.model;

// 证券信息。
public final class SecurityInfo {
	public String status;
  public String type;
  public String code;
  public String sortKey;
  public String name;
  public String market;
}
