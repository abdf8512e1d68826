package com.lorsaren.fragment.impl;

import com.garsanex.kline.config.ConfigManager;
import com.lorsaren.market.update.HeadHolderContainer;
import com.lorsaren.view.KlineView;
import com.zenretor.djs.app.fragment.BaseFragment;

/**
 * Base of the chart pages: a head table over a chart. Running it (or showing the next page)
 * reloads the chart for the current cycle.
 */
public abstract class TechnicalLineFragment extends BaseFragment implements Runnable {

	protected HeadHolderContainer headContainer;

	/** True while the user drags the chart; pull-to-refresh waits meanwhile. */
	boolean chartScrolling = false;

	/** Chart events go to onMessage like the activity's messages. */
	protected final KlineView.ViewListener klineListener = new KlineView.ViewListener() {
		@Override
		public void onKlineEvent(int what) {
			onMessage(what, null);
		}
	};

	/** Shows the chart again from the newest bar. */
	public void showPrevPage() {
		onPageShow();
	}

	/** Reloads the chart for the current cycle. */
	public void showNextPage() {
		onMessage(ConfigManager.period, null);
	}

	@Override
	public void run() {
		showNextPage();
	}
}
