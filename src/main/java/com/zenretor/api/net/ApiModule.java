package com.zenretor.api.net;

import com.zenretor.api.transport.Transport;

/**
 * A named module of ApiConnection. send hands the message to the Transport, which writes it from
 * its own thread; without a Transport the message is dropped and the request ends by timeout.
 */
public final class ApiModule {
	private final String name;

	ApiModule(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void send(String message) {
		Transport transport = Transport.getInstance();
		if (transport != null) {
			transport.send(name, message);
		}
	}
}
