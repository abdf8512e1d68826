package com.zenretor.djs.core.network.session;

/**
 * One receiver in ConnectionRegistry: gets the messages whose user equals getUser().
 */
public interface Connection {
	String getUser();

	void onMessage(String message);
}
