/*
 * Copies one news item's title, media, date and body into the pager view's content view. It then
 * hides the list and shows the article. It touches views, so it must run on the UI thread.
 */
package com.lorsaren.fragment.impl;

import android.view.View;

import base.news.data.NewsItem;

/**
 * Shows an article in place of the list.
 */
final class ShowDetailTask implements Runnable {
	final InfoPagerView pagerView;
	private final NewsItem item;

	ShowDetailTask(InfoPagerView pagerView, NewsItem item) {
		this.pagerView = pagerView;
		this.item = item;
	}

	@Override
	public final void run() {
		pagerView.contentView.setInfo(item.title, item.media, item.date);
		pagerView.contentView.setContent(item.content);
		pagerView.listLayout.setVisibility(View.GONE);
		pagerView.contentView.setVisibility(View.VISIBLE);
	}
}
