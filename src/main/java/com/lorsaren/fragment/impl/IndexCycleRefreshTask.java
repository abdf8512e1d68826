/*
 * Runnable that asks the K-line fragment's index/cycle layout to refresh through refreshDelayed.
 */
package com.lorsaren.fragment.impl;

final class IndexCycleRefreshTask implements Runnable {
	private final KLineFragment fragment;

	IndexCycleRefreshTask(KLineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.indexCycleLayout.refreshDelayed();
	}
}
