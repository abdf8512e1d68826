/*
 * Response packet that neither parses nor serializes: both methods return null, and no header is
 * read.
 */
package com.zenretor.djs.packet.base;

/**
 * <p>不解析也不生成报文内容的空响应包</p>
 */
public final class NullPacket extends ApiPacket {

	public final String toJsonString() {
		return null;
	}

	public final ApiPacket parseResponse(String retPacket) {
		return null;
	}
}
