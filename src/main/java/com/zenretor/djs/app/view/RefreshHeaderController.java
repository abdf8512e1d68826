/*
 * Builds a RefreshableView2 that fills its parent, gives it a PullHeaderLayout header, and
 * installs a pull checker and a state listener. Either may be null, in which case defaults are
 * used; DefaultHeaderListener routes state changes back to onHeaderState, which redraws the
 * header.
 */
package com.zenretor.djs.app.view;

import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.Animation;

public final class RefreshHeaderController {
	private final Context context;
	final RefreshableView2 refreshView;
	private final PullHeaderLayout headerLayout;

	/**
	 * 构造函数
	 * @param context
	 * @param refreshCallback
	 * @param listener
	 */
	public RefreshHeaderController(Context context, 
			RefreshCallback refreshCallback, HeaderStateListener listener) {
		this.context = context;
		// Package-private so that DefaultRefreshCallback can call startRefresh on it.
		this.refreshView = new RefreshableView2(this.context);
		this.refreshView.setLayoutParams(new ViewGroup.MarginLayoutParams(
				ViewGroup.MarginLayoutParams.MATCH_PARENT,
				ViewGroup.MarginLayoutParams.MATCH_PARENT));
		//动画控制
		this.headerLayout = new PullHeaderLayout(this.context);
		//设置头部布局
		this.refreshView.setHeaderView(this.headerLayout.getHeaderView());

		if (refreshCallback == null)
			//默认
			this.refreshView.setPullChecker(new DefaultRefreshCallback(this));
		else {
			this.refreshView.setPullChecker(refreshCallback);
		}
		if (listener == null)
			this.refreshView.setRefreshListener(new DefaultHeaderListener(this));
		else {
			this.refreshView.setRefreshListener(listener);
		}
	}
	
	/**
	 * 获取刷新控件
	 * @return
	 */
	public RefreshableView2 getRefreshView() {
		return this.refreshView;
	}

	public void onHeaderState(int state) {
		// The pivot is the arrow's center: a 40 by 30 arrow gives 20, 15. A new animation is built
		// for each state change.
		Animation animation = RefreshableView2.createRotateAnimation(this.headerLayout.getArrowWidth() / 2,
						this.headerLayout.getArrowHeight() / 2, state);
		this.headerLayout.setState(animation, state);
	}
}
