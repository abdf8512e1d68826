package com.lorsaren.market.update;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Holds the head tables of a page and shows the current one in the container.
 */
public class HeadHolderContainer {

	private final ViewGroup container;
	private final Activity activity;
	private final ArrayList<BaseQuoteHolder> holders = new ArrayList<BaseQuoteHolder>();

	public HeadHolderContainer(ViewGroup container, Activity activity) {
		this.container = container;
		this.activity = activity;
	}

	public void addHolder(BaseQuoteHolder holder) {
		holders.add(holder);
		if (holders.size() == 1 && container != null)
			container.addView(holder.getView());
	}

	public BaseQuoteHolder getCurrentHolder() {
		return holders.isEmpty() ? null : holders.get(0);
	}

	/** In landscape the chart takes the whole page. */
	public void showLandscape() {
		if (container != null)
			container.setVisibility(View.GONE);
	}

	public void showPortrait() {
		if (container != null)
			container.setVisibility(View.VISIBLE);
	}
}
