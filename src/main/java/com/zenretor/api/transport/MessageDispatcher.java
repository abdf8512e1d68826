package com.zenretor.api.transport;

/**
 * Receives every complete incoming message of a Transport, on its reader thread, with the name of
 * the module the message is for.
 */
public interface MessageDispatcher {
	void dispatch(String message, String user);
}
