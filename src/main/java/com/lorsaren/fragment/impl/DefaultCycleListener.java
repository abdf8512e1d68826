package com.lorsaren.fragment.impl;

/**
 * Used until a page sets its own listener: a choice only updates the layout's buttons.
 */
final class DefaultCycleListener implements IndexCycleListener, IndexCycleListener.DialogListener {
	private final IndexCycleLayout layout;

	DefaultCycleListener(IndexCycleLayout layout) {
		this.layout = layout;
	}

	@Override
	public DialogListener getDialogListener() {
		return this;
	}

	@Override
	public void onCycleSelected(int code) {
		com.garsanex.kline.config.ConfigManager.period = code;
		layout.refreshDelayed();
	}

	@Override
	public void onIndexSelected(int id) {
		com.garsanex.kline.data.IndicatorState.selected = id;
	}
}
