/*
 * Holds the settlement sheet; clear resets every field to empty, never null.
 */
package com.garsanex.kline;

/**
 * 登录后服务器下发的结算单.
 */
public final class SettlementData {
	public String date = "";
	public String no = "";
	public String text = "";

	public void clear() {
		date = "";
		no = "";
		text = "";
	}
}
