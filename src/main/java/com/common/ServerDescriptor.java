/*
 * Immutable, serializable value that holds a trade server's name, IP, port and label, all as
 * strings.
 */
package com.common;

import java.io.Serializable;

/**
 * 交易服务器地址: 名称、IP、端口、标识.
 */
public final class ServerDescriptor implements Serializable {
	public final String name;
	public final String ip;
	public final String port;
	public final String label;

	public ServerDescriptor(String name, String ip, String port, String label) {
		this.name = name;
		this.ip = ip;
		this.port = port;
		this.label = label;
	}
}
