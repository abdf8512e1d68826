/*
 * News tab page that keeps one InfoPagerView per sub-type name in pageViews and routes news
 * messages to the page currently shown. createPageView builds or reuses pages, each wired to the
 * NewsLoader created in onAttach. onPageChanged either requests a type through ConnectionManager
 * or replays the cached response. onMessage handles the type list, list responses, item details
 * and a delayed refresh. updateKeys drops cached pages whose names are no longer listed, and
 * needsRefresh lets a back press close an open detail.
 */
package com.lorsaren.fragment.impl;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.garsanex.kline.ConnectionManager;
import com.lorsaren.fragment.ViewPagerBarFragment;
import com.zenretor.djs.quote.model.QuoteSnapshot;
import com.zenretor.djs.quote.model.StockInfo;

import com.zenretor.djs.log.Logger2;
import lib.service.stats.AnalyticsTracker;
import base.news.data.NewsDbHelper;
import base.news.data.NewsItem;
import base.news.data.NewsLoader;
import base.news.data.NewsPacket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 资讯页
 */
public class InformationFragment extends ViewPagerBarFragment {

	// 用来保存子类型及其对应的视图
	private HashMap pageViews = new HashMap();

	// 数据监听器
	private InfoPagerListener loader;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// onAttach must run before createPageView, otherwise new pages get a null item listener
		// and their refresh and load-more requests are skipped.
		loader = new NewsLoader(activity, 100);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * 获取服务器返回标签更新数据
	 * 
	 * @param keysArray
	 *            服务器返回的子类型数组
	 */
	@Override
	public final int updateKeys(String[] keysArray) {
		try {
			// 更新的keysArray与当前存储的pageViews比较
			final int size = keysArray.length;

			// Stale keys are collected first and removed afterwards, since removing from the map
			// while iterating its key set would throw ConcurrentModificationException.
			Iterator it = pageViews.keySet().iterator();
			ArrayList removeKeys = new ArrayList();

			while (it.hasNext()) {
				final String key = (String) it.next();
				boolean match = false;

				// Linear search per key: pages {A, B, C} checked against keys [A, C] mark only B
				// for removal.
				for (int i = 0; i < size; i++) {
					if (key.equals(keysArray[i])) {
						match = true;
						break;
					}
				}

				if (!match) {
					removeKeys.add(key);
				}
			}

			// 删除老的已经没有在的缓存页面
			final int removeCount = removeKeys.size();
			for (int i = 0; i < removeCount; i++) {
				final String removeKey = (String) removeKeys.get(i);

				pageViews.remove(removeKey);
				Logger2.info("InformationFragment", "要删除的缓存Key: " + removeKey);
			}

			// After pruning, the bar is reset and shown without animation. Any exception,
			// including one from a null keysArray, is swallowed, and the return value is 0 in
			// every case.
			this.viewPagerBar.reset();
			this.viewPagerBar.setAnimated(false);
			this.showBar();
		} catch (Exception e) {
		}
		return 0;
	}

	/**
	 * 处理资讯相关消息
	 */
	@Override
	public final void onMessage(int type, Object value) {
		switch (type) {
		// 显示新闻公告条
		case 4000:
			try {
				// 获取服务器返回的新闻公告子类型
				final NewsPacket allTypeNews = (NewsPacket) value;

				// An empty sub-type list triggers a fresh 4000 request instead of building the
				// bar; otherwise the bar is built and the view invalidated.
				if (allTypeNews.getChildren().isEmpty()) {
					ConnectionManager.getInstance().sendRequest(4000);
				} else {
					Logger2.warn("InformationFragment",
							"UID.News.FLAG_MENU_LEVEL->createViewPagerBar()");
					initBar();
					this.getView().invalidate();
				}
			} catch (Exception e) {
				Logger2.warn("InformationFragment",
						"添加一个资讯失败，原因是：" + e.toString());
			}
			break;

		// 获取新闻公告，并显示
		case 4001:
		case 4002:
			try {
				// The payload only supplies the type. The list itself is read from the
				// AnalyticsTracker cache and handed to whichever page is current, and that page's
				// onDataLoaded drops it if the types differ.
				NewsPacket newsResponse = AnalyticsTracker.getInstance()
						.getCachedNews(((NewsPacket) value).getType());

				// 将新闻公告交给当前子页面显示
				getCurrentPageView().onDataLoaded(newsResponse);
			} catch (Exception e) {
				Logger2.warn("InformationFragment", "获取资讯列表失败，原因是："+e.toString());
			}
			break;

		// 显示公告/新闻内容
		case 4003:
			// The helper is created outside the try so that finally can close it even when
			// parsing, saving or showing throws.
			final NewsDbHelper helper = new NewsDbHelper(getActivity());
			try {
				final NewsPacket item = (NewsPacket) value;
				// 解析返回的新闻或公告内容
				final NewsItem message = AnalyticsTracker.getInstance().parseDetail(
						item.getType());

				// 保存到数据库
				helper.save(message);

				// 显示这条公告或新闻
				getCurrentPageView().showDetail(message.getDetail());
			} catch (Exception e) {
				Logger2.debug("InformationFragment", "获取资讯内容失败，原因是："+e.toString(),e);
			} finally {
				helper.close();
			}
			break;

		case 4503:
			Logger2.warn("Trend", "资讯页下拉刷新");
			getHandler().postDelayed(new InfoRefreshTask(this), 50);
			break;
		}
	}

	@Override
	public final int getPageType() {
		return 28928;
	}

	@Override
	public final void onStockUpdate(StockInfo stock) {
		// 不需要股票更新事件，不做任何处理
	}

	@Override
	public final void onQuoteUpdate(QuoteSnapshot quote) {
		// 不需要普通快照更新事件，不做任何处理
	}

	/**
	 * 按返回键时响应显示列表界面和隐藏详细界面切换
	 * 
	 * @return true 表示已经从详细信息界面返回了列表界面 false 隐藏所有界面，并继续按上级界面回退
	 */
	@Override
	public final boolean needsRefresh() {
		// Returns true only when the current page was showing a detail and switched back to its
		// list; with no current page it returns false.
		boolean consumed = false;

		InfoPagerView view = getCurrentPageView();
		if (view != null) {
			consumed = view.backFromDetail();
		}

		return consumed;
	}

	/**
	 * 获取当前显示的页面视图
	 */
	public final InfoPagerView getCurrentPageView() {
		return getPageView(getCurrentPage());
	}

	/**
	 * 获取指定页码的页面视图
	 * 
	 * @param location
	 */
	private InfoPagerView getPageView(int location) {
		try {
			// location indexes the tracker's type-name array, so page order follows that array. A
			// null array, an out-of-range index (caught below) or a name with no created page
			// gives null.
			if (AnalyticsTracker.getInstance().getTypeNames() == null) {
				return null;
			}
			// 当前显示的Fragment视图中对应的页面类型号
			String currentKey = AnalyticsTracker.getInstance().getTypeNames()[location];

			Iterator iterator = pageViews.keySet().iterator();
			// 获得当前页面类型号对应的View（被Value保存）
			while (iterator.hasNext()) {
				final String key = (String) iterator.next();
				if (currentKey.equals(key)) {
					final InfoPagerView view = (InfoPagerView) pageViews
							.get(key);
					Logger2.info("InformationFragment", "当前界面索引：" + view.getType());
					return view;
				}
			}

		} catch (Exception e) {
			Logger2.debug("InformationFragment", "无法找到当前页面的视图，原因是："
					+ e.toString(), e);
		}

		return null;
	}

	@Override
	protected final String[] getTitles() {
		return AnalyticsTracker.getInstance().getTypeNames();
	}

	/**
	 * 创建或复用指定子类型的页面视图
	 */
	@Override
	public final View createPageView(String name, int index) {
		// Pages are cached by name, so a name seen again reuses its view along with its list and
		// state; the type number comes from the tracker's mapping of that name.
		InfoPagerView view = (InfoPagerView) pageViews.get(name);
		
		if (view == null) {
			view = new InfoPagerView(getActivity());
			view.setType(AnalyticsTracker.getInstance().getType(name));
			view.setItemListener(loader);
			
			pageViews.put(name, view);
		}
		return view;
	}

	/**
	 * 滑动定位到指定页面
	 */
	@Override
	public final void onPageChanged(final int location) {
		Logger2.debug("InformationFragment", "页面编号 ："+location);
		try {
			final AnalyticsTracker news = AnalyticsTracker.getInstance();
			InfoPagerView pageView = getPageView(location);
			final int type = pageView.getType();
			// shouldRequest chooses between a network request, which passes 4001 as its last
			// argument (the same code onMessage handles for lists), and replaying the cached
			// response straight into the page.
			if (news.shouldRequest(pageView.getType())) {
				ConnectionManager.getInstance().requestNews(type, 0, 20,
						4001);
			} else {
				pageView.onDataLoaded(news.getCachedNews(type));
			}

		} catch (Exception e) {
			// A missing page makes getType throw; the exception is only logged.
			Logger2.debug("InformationFragment", "更新或请求第" + location
					+ "页资讯失败，原因是：" + e.toString(), e);
		}
	}
}
