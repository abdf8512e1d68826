/*
 * Inflates the pull-to-refresh header and switches its arrow, progress bar and two text lines for
 * states 0 to 3. RefreshHeaderController.onHeaderState passes each state in with a rotation
 * animation. The arrow size getters give that animation its pivot. The last-update line is stamped
 * with the current time when built and on each state 3.
 */
package com.zenretor.djs.app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorsaren.dianzheng.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 下拉刷新控件的头部布局操作器
 */
public final class PullHeaderLayout {
	private final Context context;
	/** 头部整体View */
	private final View headerView;
	/** 头部动画图标 */
	private final ImageView arrowImage;
	/** 头部刷新图标 */
	private final ProgressBar progressBar;
	/** 头部刷新提示文字 */
	private final TextView tipsText;
	/** 最后一次刷新的时间 */
	private final TextView lastUpdatedText;
	
	public PullHeaderLayout(Context context) {
		this.context = context;
		this.headerView = LayoutInflater.from(this.context).inflate(R.layout.pull_listview_header, null);
		arrowImage = (ImageView) headerView.findViewById(R.id.head_arrowImageView);
		progressBar = (ProgressBar) headerView.findViewById(R.id.head_progressBar);
		tipsText = (TextView) headerView.findViewById(R.id.head_tipsTextView);
		lastUpdatedText = (TextView) headerView.findViewById(R.id.head_lastUpdatedTextView);
		// The resource label is followed directly by the time, with no separator inserted between
		// them.
		lastUpdatedText.setText(new StringBuilder(
				context.getResources().getString(R.string.last_refresh_time))
			.append(PullHeaderLayout.formatNowTime()).toString());
	}
	
	/**
	 * 格式化现在的时间
	 * @return
	 */
	private static String formatNowTime() {
		// A new formatter on each call, giving two-digit month/day and 24-hour hour:minute:second
		// in the CHINA locale.
		return new SimpleDateFormat("MM/dd HH:mm:ss", Locale.CHINA).format(new Date());
	}
	
	/**
	 * 获取动画箭头的宽度
	 * @return
	 */
	public int getArrowWidth() {
		// Returns 0 before the arrow has been laid out, which would put the rotation pivot at its
		// corner.
		return arrowImage.getWidth();
	}
	
	/**
	 * 设置状态
	 * @param animation
	 * @param state
	 */
	public void setState(Animation animation, int state) {
		// Only states 0 and 1 animate the arrow. State 2 stops any animation and hides the arrow
		// and time, and any other value leaves every view unchanged.
		switch (state) {
			case 0:
				//下拉刷新
				arrowImage.startAnimation(animation);
				tipsText.setText(R.string.pull_to_refresh_pull_label);
				arrowImage.setVisibility(View.VISIBLE);
				tipsText.setVisibility(View.VISIBLE);
				lastUpdatedText.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				break;
				
			// Same visibility as state 0; only the label differs, and the animation is whatever
			// the caller built.
			case 1:
				//松开刷新
				arrowImage.startAnimation(animation);
				tipsText.setText(R.string.pull_to_refresh_release_label);
				arrowImage.setVisibility(View.VISIBLE);
				tipsText.setVisibility(View.VISIBLE);
				lastUpdatedText.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				break;
				
			case 2:
				//正在刷新
				this.tipsText.setText(R.string.pull_to_refresh_refreshing_label);
				this.tipsText.setVisibility(View.VISIBLE);
				this.progressBar.setVisibility(View.VISIBLE);
				this.arrowImage.clearAnimation();
				this.arrowImage.setVisibility(View.GONE);
				this.lastUpdatedText.setVisibility(View.GONE);
				break;
				
			// No animation here; the arrow is shown again and the time line is restamped to when
			// this state arrived.
			case 3:
				//刷新完成
				tipsText.setText(R.string.pull_to_refresh_pull_label);
				lastUpdatedText.setText(new StringBuilder(
						this.context.getResources().getString(R.string.last_refresh_time))
					.append(PullHeaderLayout.formatNowTime()).toString());
				arrowImage.setVisibility(View.VISIBLE);
				tipsText.setVisibility(View.VISIBLE);
				lastUpdatedText.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				break;
				
			default:
				break;
		}
	}
	
	public int getArrowHeight() {
		return arrowImage.getHeight();
	}

	/**
	 * Returns the same inflated view on every call; RefreshHeaderController passes it to
	 * RefreshableView2.setHeaderView.
	 */
	public View getHeaderView() {
		return headerView;
	}
}
