/*
 * A title bar inflated from a layout with back, edit, refresh and search controls, a title and a
 * loading bar, where taps are forwarded to one FrontPageCallback. Back and edit share a slot:
 * making either one visible hides the other. The visibility last requested for the refresh button
 * is remembered, so hideLoading brings the button back only if it was meant to be shown. The
 * search type switches the search button's icon between two drawables.
 */
package com.zenretor.djs.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorsaren.dianzheng.R;

public class QuoteTitleView extends FrameLayout implements View.OnClickListener{
	private ImageButton backButton = null;
	private ImageButton refreshButton = null;
	private ImageButton searchButton = null;

	private TextView titleView = null;
	private TextView editView = null;
	private ProgressBar loadingBar = null;
	/**
	 * Last value given to setRefreshVisibility; hideLoading reads this rather than the button's
	 * current state.
	 */
	private int refreshVisibility = View.VISIBLE;
	private FrontPageCallback listener = null;
	/**
	 * Starts at 1200, one of the two values that setSearchType maps to an icon.
	 */
	private int searchType = 1200;
	public QuoteTitleView(Context context) {
		super(context);
		initViews();
	}
	public QuoteTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	public QuoteTitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}
	private void initViews() {
		final View rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_quote_title, this);
		this.backButton = (ImageButton) rootView.findViewById(R.id.back_id);
		this.refreshButton = (ImageButton) rootView.findViewById(R.id.refresh_id);
		this.searchButton = (ImageButton) rootView.findViewById(R.id.search_id);
		this.titleView = (TextView) rootView.findViewById(R.id.title_id);
		this.editView = (TextView) rootView.findViewById(R.id.edit_id);
		this.loadingBar = (ProgressBar) rootView.findViewById(R.id.pb_loading);
		
		this.backButton.setOnClickListener(this);
		this.refreshButton.setOnClickListener(this);
		this.searchButton.setOnClickListener(this);
		this.editView.setOnClickListener(this);
		this.titleView.setOnClickListener(this);
	}
	public final void hideLoading() {
		// A refresh button hidden through setRefreshVisibility stays hidden after loading ends.
		if (this.refreshVisibility == View.VISIBLE) {
			this.refreshButton.setVisibility(View.VISIBLE);
		}
		this.loadingBar.setVisibility(View.GONE);
	}
	
	public final void setTitle(int textId) {
		this.titleView.setText(textId);
	}
	
	public final void setListener(FrontPageCallback listener) {
		this.listener = listener;

	}
	
	public final void setSearchType(int type) {
		this.searchType = type;
		// Values other than 1200 and 1201 are stored, but the icon stays as it was.
		switch (this.searchType) {
		case 1200:
			this.searchButton.setImageResource(R.drawable.btn_top_search);
			break;
		case 1201:
			this.searchButton.setImageResource(R.drawable.btn_trade_setting_selector);
			break;
		}
	}
	
	public final boolean isLoading() {
		return this.loadingBar.getVisibility() == View.VISIBLE;
	}
	// mode 0: back, refresh and search shown (edit shares the back slot and is hidden)
	public final void setTitleMode(int mode) {
		// Any other mode changes nothing.
		if (mode == 0) {
			setBackVisibility(View.VISIBLE);
			setRefreshVisibility(View.VISIBLE);
			setSearchVisibility(View.VISIBLE);
		}
	}
	public final int getSearchType() {
		return this.searchType;
	}
	/**
	 * Hiding back does not bring edit back; only showing back hides edit.
	 */
	public final void setBackVisibility(int visibility) {
		this.backButton.setVisibility(visibility);
		if(visibility == View.VISIBLE){
			this.editView.setVisibility(View.GONE);
		}
		
	}
	/**
	 * Mirror of setBackVisibility: only showing edit hides back.
	 */
	public final void setEditVisibility(int visibility) {
		this.editView.setVisibility(visibility);
		if(visibility == View.VISIBLE){
			this.backButton.setVisibility(View.GONE);
		}
	}
	
	public final void setRefreshVisibility(int visibility) {
		// Stored before it is applied, so a later hideLoading keeps the button hidden if it was
		// hidden here.
		this.refreshVisibility = visibility;
		this.refreshButton.setVisibility(visibility);
	}
	public final void setSearchVisibility(int visibility) {
		this.searchButton.setVisibility(visibility);
	}
	@Override
	public void onClick(View v) {
		// Taps map as follows: back calls onScrollStart, edit calls onScrollEnd, refresh calls
		// onLoadStart and search calls onLoadEnd; each call is skipped while no listener is set.
		switch(v.getId()){
		case R.id.back_id:
			if(listener != null){
				listener.onScrollStart();
			}
			break;
		case R.id.edit_id:
			if(listener != null){
				listener.onScrollEnd();
			}
			break;
		case R.id.refresh_id:
			if(listener != null){
				listener.onLoadStart();
			}
			break;
		case R.id.search_id:
			if(listener != null){
				listener.onLoadEnd();
			}
			break;
		// Taps on the title are received but ignored.
		case R.id.title_id:
		break;
		}
		
	}
}
