package com.lorsaren.fragment.impl;

import base.news.data.NewsItem;

/**
 * Data source of a news page.
 */
public interface InfoPagerListener {

	/**
	 * @param mode 0 refresh from the first item, 1 load more from start
	 */
	void requestNews(int type, int start, int mode);

	void onItemSelected(InfoPagerView view, NewsItem item);
}
