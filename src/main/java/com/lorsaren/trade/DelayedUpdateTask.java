/*
 * Re-enables the login inputs and restores the tip colour of TradeLoginFragment, doing nothing
 * when the fragment is not added or accountEdit is still null.
 */
package com.lorsaren.trade;

/**
 * 刷新登录界面: 恢复输入框和提示颜色.
 */
final class DelayedUpdateTask implements Runnable {
	final TradeLoginFragment fragment;
	final boolean vis;

	DelayedUpdateTask(TradeLoginFragment fragment, boolean vis) {
		this.fragment = fragment;
		this.vis = vis;
	}

	@Override
	public void run() {
		if (fragment.isAdded() && fragment.accountEdit != null) {
			TradeLoginFragment.enableLoginInputs(fragment);
			TradeLoginFragment.showTipColor(fragment);
		}
	}
}
