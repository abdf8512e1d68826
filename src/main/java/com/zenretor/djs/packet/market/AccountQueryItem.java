package com.zenretor.djs.packet.market;

import java.util.ArrayList;

import com.zenretor.djs.market.DetailRequestItem;

/**
 * Function 51 request element: the account from the 41 reply with its option groups
 * (CategoryInfo) and security names (LabelInfo).
 */
public final class AccountQueryItem extends DetailRequestItem {
	public String requestId;
	public String userId;
	public String accountNo;
	public String accountName;
	public String accountType;
	public String available;
	public String margin;
	public String groupCount;
	public String infoCount;
	public ArrayList categories = new ArrayList();
	public ArrayList labels = new ArrayList();
}
