/*
 * A bottom menu bar of four radio buttons inflated from a layout, with small tip badges beside the
 * info and more buttons. initViews attaches one shared QuoteMenuCheckListener to each button and
 * keeps the buttons in menuItems in a fixed order. It then checks the quote button and paints each
 * button's parent with the title background. refreshTips is called from outside to show or hide
 * the two badges from stored preferences and the app version.
 */
package com.zenretor.djs.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenretor.api.util.AppConfig;
import com.zenretor.api.util.TextUtil;
import com.zenretor.djs.core.config.IncomeInfoPrefs;
import com.zenretor.djs.core.config.InfoIndexPrefs;
import com.lorsaren.dianzheng.R;

import java.util.ArrayList;

public class QuoteMenuView extends FrameLayout{
	QuoteMenuListener listener;
	/**
	 * Raw list of the four buttons in the order quote, info, trade, more; applyItemBackground
	 * walks it.
	 */
	private ArrayList menuItems = null;
	RadioButton tradeButton = null;
	RadioButton infoButton = null;
	RadioButton quoteButton = null;
	RadioButton moreButton = null;
	private TextView moreTipView = null;
	private TextView infoTipView = null;
	View checkedButton = null;
	private View rootView = null;
	public QuoteMenuView(Context context) {
		super(context);
		this.initViews();
	}
	public QuoteMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initViews();
	}
	public QuoteMenuView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initViews();
	}
	private void initViews() {
		// Passing this view as root attaches the layout to it and returns it, so the lookups below
		// search this view's own tree.
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_quote_menu, this);
		this.quoteButton = (RadioButton) rootView.findViewById(R.id.quote_id);
		this.infoButton = (RadioButton)  rootView.findViewById(R.id.info_id);
		this.tradeButton = (RadioButton)  rootView.findViewById(R.id.trade_id);
		this.moreButton = (RadioButton)  rootView.findViewById(R.id.more_id);
		this.infoTipView = (TextView)  rootView.findViewById(R.id.info_tip_id);
		this.moreTipView = (TextView)  rootView.findViewById(R.id.more_tip_id);
		
		// Both badges start hidden until refreshTips decides.
		this.infoTipView.setVisibility(View.GONE);
		this.moreTipView.setVisibility(View.GONE);
		
		// One listener instance, constructed with this view, serves all four buttons.
		QuoteMenuCheckListener checkLis = new QuoteMenuCheckListener(this);
		this.quoteButton.setOnCheckedChangeListener(checkLis);
		this.infoButton.setOnCheckedChangeListener(checkLis);
		this.tradeButton.setOnCheckedChangeListener(checkLis);
		this.moreButton.setOnCheckedChangeListener(checkLis);
		
		this.menuItems = new ArrayList();
		this.menuItems.add(this.quoteButton);
		this.menuItems.add(this.infoButton);
		this.menuItems.add(this.tradeButton);
		this.menuItems.add(this.moreButton);
		
		// The quote button is checked after the listener is attached, so the listener sees this
		// change if the layout left the button unchecked.
		this.quoteButton.setChecked(true);
		this.applyItemBackground();
	}
	final void applyItemBackground(){
		for (int i = 0; i < menuItems.size(); i++) {
			final View item = (View) this.menuItems.get(i);
			if(item == null){
				continue;
			}
			// Colours the button's parent, not the button itself, so each button in menuItems
			// needs a parent view.
			View parent = (View)item.getParent();
			parent.setBackgroundColor(this.getResources().getColor(R.color.title_background));
		}
	}
	
	/**
	 * Each badge is decided in its own try block: if reading one set of preferences fails, the
	 * stack trace is printed, that badge keeps its visibility and the other badge is still
	 * updated.
	 */
	public final void refreshTips() {
		try{
			//资讯
			final InfoIndexPrefs infoPrefs = new InfoIndexPrefs(this.getContext());
			this.infoTipView.setVisibility(infoPrefs.getHasNewInfo() ? View.VISIBLE : View.GONE);
		}catch(Exception e){
			e.printStackTrace();
		}
		try{
			//更多
			final IncomeInfoPrefs inPrefs = new IncomeInfoPrefs(this.getContext());
			// Any pending message counts here.
			boolean hasNewMsg = inPrefs.newMessageCount > 0;
			String nowVersion = this.getResources().getString(R.string.app_version);
			boolean hasNewVersion = TextUtil.isVersionGreater(nowVersion,
					AppConfig.serverVersion);
			// The more badge shows when there is at least one new message or when
			// TextUtil.isVersionGreater returns true for the app version against
			// AppConfig.serverVersion; otherwise it is hidden.
			this.moreTipView.setVisibility(hasNewMsg || hasNewVersion ? View.VISIBLE : View.GONE);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public final void setListener(QuoteMenuListener listener) {
		this.listener = listener;

	}
}
