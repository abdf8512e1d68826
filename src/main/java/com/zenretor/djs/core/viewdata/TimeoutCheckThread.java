package com.zenretor.djs.core.viewdata;

/**
 * Answers the owner's requests that have waited too long (DataService.checkTimeouts), about once
 * a second, until the owner is stopped.
 */
final class TimeoutCheckThread extends Thread {
	private final DataService owner;

	TimeoutCheckThread(DataService owner) {
		this.owner = owner;
		setDaemon(true);
	}

	@Override
	public void run() {
		while (!owner.stopped) {
			try {
				Thread.sleep(1000);
				owner.checkTimeouts();
			} catch (InterruptedException e) {
				return;
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}
}
