/*
 * One news page that pairs a pull-to-refresh list with an InfoContentView for the selected item.
 * Pull-down and reload call onRefresh and reaching the end calls onLoadMore; both ask the
 * InfoPagerListener for news of this page's type. onDataLoaded later clears the refreshing and
 * loading flags and fills or updates the adapter. A row click passes the item to the listener,
 * showDetail posts the detail display, and backFromDetail or showList return to the list. setType
 * must be called before any request so that responses for other types are dropped.
 */
package com.lorsaren.fragment.impl;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import base.news.data.NewsItem;
import base.news.data.NewsResponse;

import com.zenretor.djs.app.widget.LinearLayout2;
import com.zenretor.djs.app.widget.OnLoadMoreListener;
import com.zenretor.djs.app.widget.OnRefreshListener;
import com.zenretor.djs.app.widget.RTPullListView;
import com.lorsaren.dianzheng.R;
import com.lorsaren.market.update.GestureHost;

/**
 * 新闻公告界面中的单个页面
 */
public class InfoPagerView extends FrameLayout implements
		AdapterView.OnItemClickListener, OnLoadMoreListener, OnRefreshListener {

	// 新闻公告的表格页
	View listLayout;
	private RTPullListView listView;
	private InfoListAdapter adapter;
	/**
	 * loadingMore and refreshing stay true from a request until onDataLoaded or resetState calls
	 * resetLoadState; loadingMore also blocks repeated load-more calls.
	 */
	private boolean loadingMore = false;
	private boolean refreshing = false;
	private int pageType = 0;// 当前显示的新闻公告子类型

	private View footerView;

	// 显示新闻内容的页面
	InfoContentView contentView;

	// 获取数据监听器
	private InfoPagerListener itemListener;

	// 页面滑动
	private LinearLayout2 pagerLayout;

	public InfoPagerView(final Context context) {
		super(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.fragment_news_info_pager, this);

		listLayout = view.findViewById(R.id.listview_layout_id);
		listView = (RTPullListView) view.findViewById(R.id.listview_id);
		contentView = (InfoContentView) view
				.findViewById(R.id.info_content_id);
		pagerLayout = (LinearLayout2) view
				.findViewById(R.id.info_pager_layout_id);

		// 创建更多页脚
		footerView = inflater.inflate(R.layout.pull_listview_footer, null);

		footerView.setOnTouchListener(new FooterTouchListener(this));

		// 设置事件监听
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnLoadMoreListener(this);

		// 修改分割线样式
		int color = context.getResources().getColor(R.color.news_divide);
		listView.setDivider(new ColorDrawable(color));
		int dividerHeight = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources()
						.getDisplayMetrics());
		listView.setDividerHeight(dividerHeight);

		listView.setMinLoadCount();
	}

	// 重置加载和刷新状态
	private void resetLoadState() {
		// Only a pending refresh is completed and only a pending load-more removes the footer, so
		// a call with nothing pending changes nothing.
		if (refreshing) {
			refreshing = false;
			listView.refreshComplete();
		}
		if (loadingMore) {
			if (listView.getFooterViewsCount() > 0) {
				listView.removeFooterView(footerView);
			}

			loadingMore = false;
		}
	}

	@Override
	public final void onLoadMore() {
		// A second load-more while one is pending is dropped.
		if (loadingMore) {
			return;
		}
		loadingMore = true;

		// With no adapter yet, loadingMore stays true until a response or resetState clears it.
		if (adapter != null) {
			final int count = adapter.getCount();

			// Paging stops at 200 items. Below that, the footer is shown, the list jumps to its
			// end and the current count is passed as the second argument, so 40 items gives
			// requestNews(type, 40, 1). At 200 or more, the flag is simply cleared.
			if (count < 200) {
				if (listView.getFooterViewsCount() <= 0) {
					listView.addFooterView(footerView);
				}

				listView.setAdapterAndUpdateTime(adapter);
				listView.setSelection(listView.getCount() - 1);
				if (itemListener != null) {
					itemListener.requestNews(pageType, count, 1);
				}
			} else {
				loadingMore = false;
			}
		}
	}

	/**
	 * 设置该页面显示的新闻类型
	 */
	public final void setType(int type) {
		this.pageType = type;
	}

	/**
	 * 在该页面设置数据，并加载到表格中
	 * 
	 * @param newsResponse
	 */
	public final void onDataLoaded(NewsResponse newsResponse) {
		// 只接受新闻子类型相同的新闻
		if (newsResponse != null && newsResponse.getType() != pageType) {
			// A response for another page type returns before the reset and leaves this page's
			// pending flags untouched; a null response still resets them and then returns at the
			// next check.
			return;
		}

		// 重置加载和刷新状态
		resetLoadState();

		if (newsResponse == null) {
			return;
		}

		// 把新闻内容加载到表格中
		if (adapter == null) {
			// The first response creates and attaches the adapter; later responses go to setItems
			// on the same adapter.
			adapter = new InfoListAdapter(getContext(), newsResponse.getItems());
			listView.setAdapterAndUpdateTime(adapter);
		} else {
			adapter.setItems(newsResponse.getItems());
		}
	}

	// 切换到显示并打印输出接收到的新闻内容
	public final void showDetail(final NewsItem detail) {
		// View.post runs ShowDetailTask on the UI thread after the current message, which is where
		// the switch to the detail happens.
		this.post(new ShowDetailTask(this, detail));
	}

	/**
	 * 设置数据监听器
	 * 
	 * @param itemListener
	 *            the new item listener
	 */
	public final void setItemListener(InfoPagerListener itemListener) {
		this.itemListener = itemListener;
	}

	/**
	 * 设置页面的Gesture事件监听
	 * 
	 * @param holder
	 */
	public final void setStockHolder(GestureHost holder) {
		if (holder != null) {
			pagerLayout.setSwipeListener(holder.getGestureCallback());
		}
	}

	// 通知当前页面开始刷新
	public final void reload() {
		if (listView != null) {
			// showRefreshing shows the header, then onRefresh issues the request whose response
			// onDataLoaded completes.
			listView.showRefreshing();
			onRefresh();
		}
	}

	// 刷新
	@Override
	public final void onRefresh() {
		refreshing = true;
		if (itemListener != null) {
			// A refresh passes 0 and 0 as the other arguments, unlike load-more, which passes the
			// item count and 1.
			itemListener.requestNews(pageType, 0, 0);
		}
	}

	public final int getType() {
		return pageType;
	}

	/**
	 * 按返回键时被调用
	 * 
	 * @return 如果消费该事件则返回true
	 */
	public final boolean backFromDetail() {
		boolean consumed = false;

		// 关闭新闻内容
		final boolean showingDetail = contentView.getVisibility() == View.VISIBLE;
		// Detail mode is detected by the content view being visible; only then is the back press
		// consumed.
		if (showingDetail) {

			// 清空新闻内容
			contentView.setContent("");

			// 重画列表
			adapter.notifyDataSetChanged();

			// 从新闻内容回到列表
			showList();
			consumed = true;
		}

		return consumed;
	}

	/**
	 * 从新闻内容回到列表页面
	 */
	public final void showList() {
		AlphaAnimation anim = new AlphaAnimation(1, 0);
		anim.setDuration(500);

		listLayout.setVisibility(View.VISIBLE);
		contentView.setVisibility(View.GONE);
		contentView.startAnimation(anim);
	}

	/**
	 * 重置所有状态
	 */
	public final void resetState() {
		resetLoadState();
	}

	// 子项被点击
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// 析出点击的新闻
		NewsItem item = adapter.getNewsItem(position - 1);

		// 在新闻内容中显示点击的新闻
		contentView.setInfo(item.title, item.media, "");

		// The item lookup above subtracts one from position to skip the list's header row, so row
		// 1 is item 0, and the date field is set empty here. Without a listener, nothing is
		// requested and the list is not redrawn.
		if (this.itemListener != null) {
			this.itemListener.onItemSelected(this, item);

			// 更新列表中的已经阅读状态
			adapter.notifyDataSetChanged();
		}
	}
}
