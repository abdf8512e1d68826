/*
 * Detail view for one news item. The constructor inflates item_news_content into this frame and
 * keeps its title, media, body and date text views. setInfo fills the header fields, and
 * setContent replaces the body text with a fade-in.
 */
package com.lorsaren.fragment.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorsaren.dianzheng.R;

/**
 * 
 * 新闻内容展示widget
 */
public class InfoContentView extends FrameLayout {

	private TextView titleView;
	private TextView mediaView;
	private TextView contentView;
	private TextView dateView;

	public InfoContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View view = LayoutInflater.from(context).inflate(
				R.layout.item_news_content, this);

		titleView = (TextView) view.findViewById(R.id.titleview);
		mediaView = (TextView) view.findViewById(R.id.media_tv);
		contentView = (TextView) view.findViewById(R.id.show_cont_TextView01);
		dateView = (TextView) view.findViewById(R.id.date_tv);
	}

	/**
	 * 设置新闻内容的标题，媒体，日期
	 */
	public final void setInfo(String title, String media, String date) {
		titleView.setText(title);
		mediaView.setText(media);
		dateView.setText(date);
	}

	/**
	 * 设置新闻内容
	 */
	public final void setContent(String content) {
		// Clearing any running animation first means each call restarts the 350 ms fade from fully
		// transparent.
		contentView.clearAnimation();
		contentView.setText(content);// 设置内容

		AlphaAnimation anim = new AlphaAnimation(0, 1);
		anim.setDuration(350);
		contentView.startAnimation(anim);
	}
}
