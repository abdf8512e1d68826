package com.lorsaren.market.pr;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.zenretor.djs.app.view.PullHeaderLayout;
import com.zenretor.djs.app.view.RefreshableView2;

/**
 * The pull-to-refresh header of a page: its view and the arrow state it shows.
 */
public final class PullRefreshController {

	private final PullHeaderLayout headerLayout;

	public PullRefreshController(Context context) {
		this.headerLayout = new PullHeaderLayout(context);
	}

	/** The header view to put on top of the refreshable view. */
	public View getRefreshState() {
		return headerLayout.getHeaderView();
	}

	public void onHeaderState(int state) {
		Animation animation = RefreshableView2.createRotateAnimation(headerLayout.getArrowWidth() / 2,
				headerLayout.getArrowHeight() / 2, state);
		headerLayout.setState(animation, state);
	}
}
