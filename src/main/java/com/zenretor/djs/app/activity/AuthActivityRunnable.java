/*
 * Runnable bound to an AuthActivity; running it performs no work.
 */
package com.zenretor.djs.app.activity;

final class AuthActivityRunnable implements Runnable {
    final AuthActivity activity;
    
	AuthActivityRunnable(AuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
	}
}
