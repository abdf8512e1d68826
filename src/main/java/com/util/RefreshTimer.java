package com.util;

/**
 * Holds the refresh interval of a quote screen, in milliseconds.
 */
public final class RefreshTimer {
	private final long interval;

	public RefreshTimer(long interval) {
		this.interval = interval;
	}

	public final long getInterval() {
		return interval;
	}
}
