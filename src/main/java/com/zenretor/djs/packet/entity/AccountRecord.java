/*
 * A data holder with no behaviour of its own: every field is a public String, amounts and rates
 * included, so callers parse numbers themselves.
 */
package com.zenretor.djs.packet.entity;

import com.zenretor.djs.packet.base.JsonBean;

/**
 * Account header of a function 41 response element (Payload.header).
 */
public final class AccountRecord extends JsonBean {
	public String accountType;
	public String accountName;
	public String accountNo;
	public String branch;
	public String market;
	public String currency;
	public String balance;
	public String frozen;
	public String available;
	public String margin;
	public String profitLoss;
	public String equity;
	public String riskLevel;
	public String riskRate;
	public String limitDesc;
	public String note;
}
