package com.zenretor.api.net;

/**
 * Holds the modules requests are sent through. They exist from the start, before the Transport
 * connects; the primary one, "viewdata.lib", is the one ViewDataReceiver uses.
 */
public final class ApiConnection {
	private static final ApiConnection instance = new ApiConnection();

	private final ApiModule primaryModule = new ApiModule("viewdata.lib");
	private final ApiModule secondaryModule = new ApiModule("viewdata.ext");

	public static ApiConnection getInstance() {
		return instance;
	}

	public ApiModule getPrimaryModule() {
		return primaryModule;
	}

	public ApiModule getSecondaryModule() {
		return secondaryModule;
	}
}
