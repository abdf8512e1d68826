/*
 * Fallback listener that forwards each header state to RefreshHeaderController.onHeaderState and
 * ignores refresh view binding.
 */
package com.zenretor.djs.app.view;

final class DefaultHeaderListener implements HeaderStateListener {
	final RefreshHeaderController controller;
	
	DefaultHeaderListener(RefreshHeaderController controller) {
		this.controller = controller;
	}

	@Override
	public void onStateChanged(int state) {
		this.controller.onHeaderState(state);
	}

	@Override
	public void onRefreshViewBound(RefreshableView2 refreshView) {
	}
}
