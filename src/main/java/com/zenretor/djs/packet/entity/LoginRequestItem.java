package com.zenretor.djs.packet.entity;

/**
 * Function 41 (login) request element; every field goes on the wire under its own name.
 */
public final class LoginRequestItem extends RequestItem {
	public String account;
	public String password;
	public String platform;
	public String type;
	public String level;
	public String status;
	public String versionCode;
	public String flag;
	public String channels;
	public String subType;
	public String osVersion;
	public String clientType;
}
