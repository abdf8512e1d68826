/*
 * Mutable holder of a settlement sheet's date, number and text; every field starts null.
 */
package com.common;

/**
 * 结算单信息.
 */
public final class SettlementInfo {
	public String date;
	private String no;
	private String text;

	public void setNo(String no) {
		this.no = no;
	}

	public String getNo() {
		return no;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
