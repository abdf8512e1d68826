package com.zenretor.api.transport;

/**
 * Frames and encodes the messages of a Transport: each message travels as
 * getStartTag() + encode(message) + getEndTag().
 */
public interface Codec {
	String getStartTag();

	String getEndTag();

	String encode(String message);

	String decode(String message);
}
