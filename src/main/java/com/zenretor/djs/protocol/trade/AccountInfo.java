package com.zenretor.djs.protocol.trade;

import org.json.JSONObject;

import com.zenretor.djs.packet.base.JsonBean;

/**
 * Account summary of the 404 reply (AccountInfoPacket.accountList); all values are strings.
 */
public final class AccountInfo extends JsonBean {
	public String balance;
	public String bookingIncome;
	public String todayIncome;
	public String settleFlag;

	public final JSONObject toJson() {
		return toJsonObject();
	}
}
