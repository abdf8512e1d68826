/*
 * Runnable that runs IndexCycleLayout.clearIgnoreCheck on the layout it was built with.
 */
package com.lorsaren.fragment.impl;

final class ResetCheckTask implements Runnable {
	private final IndexCycleLayout layout;

	ResetCheckTask(IndexCycleLayout layout) {
		this.layout = layout;
	}

	@Override
	public void run() {
		IndexCycleLayout.clearIgnoreCheck(layout);
	}
}
