/*
 * Hosts the main quote screen: a QuoteTitleView on top, a QuoteMenuView at the bottom and a
 * FragmentSwitcher between them that holds one fragment per tag and shows one at a time. The menu
 * callbacks ask the switcher for a tag. They build and add the fragment only when the switcher
 * returns BaseFragment.DEFAULT, then call updateTitleForTab to set which title buttons show.
 * Title-bar callbacks refresh the visible fragment or open search or trade settings, depending on
 * the search type the last tab set. Trade login state is read from AppConfig.tradeLoggedIn, and
 * messages, activity results and handleMessage all lead back to showTrade or showTradeFragment,
 * which choose between the login and trade fragments.
 */
package com.zenretor.djs.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.zenretor.api.util.ActivityStack;
import com.zenretor.api.util.AppConfig;
import com.zenretor.api.util.ToastUtil;
import com.zenretor.djs.app.fragment.BaseFragment;
import com.zenretor.djs.app.fragment.FragmentSwitcher;
import com.zenretor.djs.app.fragment.InformationFragment;
import com.zenretor.djs.app.fragment.MoreSettingFragment;
import com.zenretor.djs.app.fragment.NewTaxisFragment;
import com.zenretor.djs.app.fragment.RefreshListener;
import com.zenretor.djs.app.fragment.RiskTipResultListener;
import com.zenretor.djs.app.view.FrontPageCallback;
import com.zenretor.djs.app.view.QuoteMenuListener;
import com.zenretor.djs.app.view.QuoteMenuView;
import com.zenretor.djs.app.view.QuoteTitleView;
import com.zenretor.djs.core.quote.QuoteListPresenter;
import com.zenretor.djs.packet.base.ApiPacket;

import com.zenretor.djs.core.config.TradePrefs;
import com.zenretor.djs.core.launcher.PushMessage;
import com.lorsaren.dianzheng.R;
import com.lorsaren.trade.TradeFragment;
import com.lorsaren.trade.TradeLoginFragment;
import com.lorsaren.trade.TradeSettingActivity;
import com.common.DialogUtil;
import com.service.session.SessionManager;

import java.util.Timer;

import com.zenretor.djs.log.Logger2;

/**
 * 行情界面
 *
 */
public class QuoteActivity extends com.lorsaren.AbstractActivity implements View.OnClickListener,
		RefreshListener, RiskTipResultListener, QuoteMenuListener,
		FrontPageCallback {
	// 操控2次取消键,则程序退出
	static boolean exitPending = false;

	/**
	 * Static so it can be read without an instance: it starts true, onCreate sets it false and
	 * onDestroy sets it true again.
	 */
	public static boolean destroyed = true;

	/**
	 * Clears the pending-exit flag, so the next back press shows the toast again instead of ending
	 * the process.
	 */
	static void onRefreshTimer() {
		exitPending = false;
	}

	/**
	 * 头部标题栏
	 */
	private QuoteTitleView titleView;

	/**
	 * 底部标题切换栏
	 */
	private QuoteMenuView menuView;

	/**
	 * 内容中部的碎片管理器
	 */
	private FragmentSwitcher fragments;

	private PushMessage pushMessage;

	/**
	 * Maps a fragment tag to title-bar button visibility, and any tag not listed leaves the bar as
	 * it was. Tabs that hide search do not touch the search type, so it keeps the value the
	 * previous tab set. Tabs that hide the refresh button also call hideLoading, but only if a
	 * load indicator is showing.
	 */
	private void updateTitleForTab(String tabName) {
		if ("SelfListFragment".equals(tabName)) {// 自选
			titleView.setBackVisibility(View.GONE);
			titleView.setEditVisibility(View.VISIBLE);
			titleView.setRefreshVisibility(View.VISIBLE);
			titleView.setSearchVisibility(View.VISIBLE);
			// Search type 1200 is the only value for which onLoadEnd opens SearchActivity. The
			// trade tab uses 1201, for which onLoadEnd opens TradeSettingActivity.
			titleView.setSearchType(1200);
		} else if ("NoneSelfFragment".equals(tabName)) {// 行情
			titleView.setBackVisibility(View.GONE);
			titleView.setEditVisibility(View.GONE);
			titleView.setRefreshVisibility(View.VISIBLE);
			titleView.setSearchVisibility(View.VISIBLE);
			titleView.setSearchType(1200);
	}else if("NewTaxisFragment".equals(tabName)){//行情
            titleView.setBackVisibility(View.GONE);
            titleView.setEditVisibility(View.GONE);
            titleView.setRefreshVisibility(View.VISIBLE);
            titleView.setSearchVisibility(View.VISIBLE);
            titleView.setSearchType(1200);
        } else if ("NewInfoFragment".equals(tabName)) {
            titleView.setBackVisibility(View.GONE);
            titleView.setEditVisibility(View.GONE);
            titleView.setRefreshVisibility(View.GONE);
            titleView.setSearchVisibility(View.GONE);
            if(titleView.isLoading()){
            	titleView.hideLoading();
            }
        } else if ("MoreSettingFragment".equals(tabName)) {// 更多
			titleView.setBackVisibility(View.GONE);
			titleView.setEditVisibility(View.GONE);
			titleView.setRefreshVisibility(View.GONE);
			titleView.setSearchVisibility(View.GONE);
			
			if(titleView.isLoading()){
				titleView.hideLoading();
			}
		} else if ("TradeLoginFragment".equals(tabName)) {// 交易登录界面
			titleView.setBackVisibility(View.GONE);
			titleView.setEditVisibility(View.GONE);
			titleView.setRefreshVisibility(View.GONE);
			titleView.setSearchVisibility(View.GONE);
			
			if(titleView.isLoading()){
				titleView.hideLoading();
			}
		} else if ("TradeFragment".equals(tabName)) {// 交易主界面
			titleView.setBackVisibility(View.GONE);
			titleView.setEditVisibility(View.GONE);
			titleView.setRefreshVisibility(View.VISIBLE);
			titleView.setSearchVisibility(View.VISIBLE);
			titleView.setSearchType(1201);
			
			if(titleView.isLoading()){
				titleView.hideLoading();
			}
		}
	}

	/**
	 * Shows the quote list tab and creates it on first use. showFragment returns
	 * BaseFragment.DEFAULT when no fragment has the tag, so the new fragment is added and then
	 * shown again to get the live instance.
	 */
	private BaseFragment showNewTaxisFragment() {
		BaseFragment pendingFragment = fragments.showFragment("NewTaxisFragment");
		if (pendingFragment == BaseFragment.DEFAULT) {
			pendingFragment = new NewTaxisFragment(this);
			fragments.addFragment(pendingFragment, "NewTaxisFragment");
			pendingFragment = fragments.showFragment("NewTaxisFragment");
		}
        updateTitleForTab("NewTaxisFragment");
        titleView.setTitle(R.string.taxis);
		return pendingFragment;
	}

	private BaseFragment showTradeFragment() {
		// The login fragment is removed first, so a later logged-out showTrade finds no fragment
		// under that tag and builds a new TradeLoginFragment.
		fragments.removeFragment("TradeLoginFragment");

		BaseFragment pendingFragment = fragments.showFragment("TradeFragment");
		if (pendingFragment == BaseFragment.DEFAULT) {
			pendingFragment = new TradeFragment();

			TradeFragment tf = (TradeFragment) pendingFragment;
			tf.setSelectedTitle("买卖");// 当前选项卡
			// Only a newly built TradeFragment gets the 买卖 title and initial tab; an existing one
			// is shown as it was.
			tf.setInitialTab(8013);

			fragments.addFragment(pendingFragment, "TradeFragment");
			pendingFragment = fragments.showFragment("TradeFragment");
		}

		updateTitleForTab("TradeFragment");

		return pendingFragment;
	}

	@Override
	public final void onResult(int result) {
		// The risk-tip answer is stored in AppConfig.riskTipResult before pref.save() is called,
		// then showTrade chooses between the login and trade views.
		TradePrefs pref = TradePrefs.create(this);

		AppConfig.riskTipResult = result;
		pref.save();
		showTrade();
	}

	@Override
	public final void onMessage(Message msg) {
		BaseFragment curFragment = fragments.getVisibleFragment();
		curFragment.allowSwipeLeft();// 容许从左滑入

		// Message 125 always opens the trade view. Message 401 opens it only when obj is an
		// ApiPacket whose successAns is "Y", and that also sets AppConfig.tradeLoggedIn, so later
		// showTrade calls skip the login page.
		switch (msg.what) {
		case 125:
			showTradeFragment();
			break;
		case 401:
			if (msg.obj instanceof ApiPacket) {
				ApiPacket apiPacket = (ApiPacket) msg.obj;
				String successAns = apiPacket.successAns;
				// equals is called on the field itself, so the packet must carry a non-null
				// successAns.
				if (successAns.equals("Y")) {
					AppConfig.tradeLoggedIn = true;
					showTradeFragment();
				}
			}
			break;
		default:
			break;
		}
		// 切换后的可见碎片接收消息
		fragments.getVisibleFragment().onMessage(msg.what, msg.obj);
	}

	// ------------- implement QuoteMenuListener -------------
	@Override
	public final void showSelf() {
		BaseFragment pendingFragment = BaseFragment.DEFAULT;
	}

	@Override
	public final void showQuote() {
		// showNewTaxisFragment already sets the title-bar state and title, so only swipe-left is
		// enabled here.
		BaseFragment pendingFragment = showNewTaxisFragment();
		pendingFragment.allowSwipeLeft();
	}

	@Override
	public final void showInfo() {
		// Uses the same lazy pattern as the quote tab: an InformationFragment is created and added
		// only on the first visit.
		BaseFragment pendingFragment = fragments.showFragment("NewInfoFragment");
		if (pendingFragment == BaseFragment.DEFAULT) {
			pendingFragment = new InformationFragment();
			fragments.addFragment(pendingFragment, "NewInfoFragment");
			pendingFragment = fragments.showFragment("NewInfoFragment");
		}
		updateTitleForTab("NewInfoFragment");
		titleView.setTitle(R.string.info);
		Logger2.DEBUG.logWarn("QuoteActivity", "资讯位置被点击");

	}

	@Override
	public final void showTrade() {
		BaseFragment pendingFragment;

		TradePrefs.create(this);
			String fg = fragments.getVisibleFragment().getTag();

			// 是否已经登陆
			boolean isOk = (AppConfig.tradeLoggedIn == true);
			if (isOk) {// 登录
				showTradeFragment();
			} else {// 未登录
				// When trade is not logged in, RiskTipFragment and TradeFragment are removed so
				// neither can be shown again by tag. The login fragment is then shown, or created
				// with this activity as its argument.
				updateTitleForTab("TradeLoginFragment");
				fragments.removeFragment("RiskTipFragment");
				fragments.removeFragment("TradeFragment");

				pendingFragment = fragments.showFragment("TradeLoginFragment");
				if (pendingFragment == BaseFragment.DEFAULT) {
					pendingFragment = new TradeLoginFragment(this);
					fragments.addFragment(pendingFragment, "TradeLoginFragment");
					pendingFragment = fragments.showFragment("TradeLoginFragment");
				}
			}

		Logger2.d("QuoteActivity", "交易位置被点击");
	}

	@Override
	public final void showMore() {
		BaseFragment pendingFragment = fragments.showFragment("MoreSettingFragment");
		if (pendingFragment == BaseFragment.DEFAULT) {
			pendingFragment = new MoreSettingFragment();
			fragments.addFragment(pendingFragment, "MoreSettingFragment");
			pendingFragment = fragments.showFragment("MoreSettingFragment");
		}
		updateTitleForTab("MoreSettingFragment");
		titleView.setTitle(R.string.more);
		Logger2.DEBUG.logWarn("QuoteActivity", "更多位置被点击");
	}

	@Override
	public final void onScrollStart() {
	}

	@Override
	public final void onScrollEnd() {
		overridePendingTransition(R.anim.push_bottom_in, R.anim.push_none);
	}

	@Override
	public final void onLoadStart() {
		// Handles the title refresh button. The quote list reloads through the QuoteListPresenter
		// singleton, and the trade page calls isAtTop only while DialogUtil is not busy. Other
		// tabs only get swipe-left enabled.
		BaseFragment curFragment = fragments.getVisibleFragment();
		curFragment.allowSwipeLeft();// 容许从左滑入
		if (curFragment instanceof NewTaxisFragment) QuoteListPresenter.getInstance(this).refresh();
		// 交易页: 刷新当前交易页面, 同 TradeActivity 的刷新按钮.
		else if (curFragment instanceof TradeFragment && !DialogUtil.isBusy()) ((TradeFragment) curFragment).isAtTop();
	}

	/**
	 * Handles the title search button by the search type set in updateTitleForTab. Any other type
	 * does nothing, and so does 1201 while DialogUtil reports busy.
	 */
	@Override
	public final void onLoadEnd() {
		// 进入搜索界面
		if (titleView.getSearchType() == 1200) {
			Logger2.DEBUG.logWarn("QuoteActivity", "搜索按钮被点击");
			Intent startintent = new Intent(QuoteActivity.this, SearchActivity.class);
			startActivity(startintent);
			overridePendingTransition(R.anim.push_bottom_in, R.anim.push_none);
		} else if (titleView.getSearchType() == 1201 && !DialogUtil.isBusy()) {
			// 交易设置, 其退出交易结果由 onActivityResult 的 1002 处理.
			startActivityForResult(new Intent(this, TradeSettingActivity.class), 1002);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_none);
		}
	}

	@Override
	public final void onRefresh() {
		overridePendingTransition(R.anim.push_bottom_in, R.anim.push_none);
	}

	/**
	 * 市场选择及交易设置Activity返回处理
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Three request codes are handled. 1001 from MarketSelectingActivity sends message 1501
		// with no payload to the visible fragment. 8023 sends the returned selectName string under
		// code 8023. 1002 from TradeSettingActivity calls showTip(34849) only when exit_trade is
		// true. Other codes, results that are not RESULT_OK, and a null intent for 8023 or 1002
		// are ignored.
		super.onActivityResult(requestCode, resultCode, intent);
		if ((requestCode == 1001)
				&& (resultCode == Activity.RESULT_OK)) {
			BaseFragment curFragment = fragments.getVisibleFragment();
			curFragment.onMessage(1501, null);
		} else if ((requestCode == 8023)
				&& (null != intent)
				&& (resultCode == Activity.RESULT_OK)) {
			BaseFragment curFragment = fragments.getVisibleFragment();
			// 获得返回数据
			String newMarket = intent.getStringExtra("selectName");
			curFragment.onMessage(8023, newMarket);
		} else if (requestCode == 1002 && resultCode == Activity.RESULT_OK && intent != null
				&& intent.getBooleanExtra("exit_trade", false)) {
			// 退出交易: 结束交易会话, 交易页显示交易登录.
			showTip(34849);
		}

	}

	/** 34849 结束交易会话 (退出交易, 交易登录过期): 交易页显示交易登录, 如未登录交易时. */
	@Override
	public void handleMessage(Message msg) {
		// Only arg1 34849 is acted on: the session is logged out and cleared before showTrade
		// rebuilds the trade tab, and any other arg1 is ignored.
		if (msg.arg1 == 34849) {
			SessionManager.getInstance().logout();
			SessionManager.getInstance().clear();
			showTrade();
		}
	}

	// ------------------------------------------------------------------------------------------------------

	@Override
	public void onClick(View v) {
		// The right edge and the down arrow both open market selection, and its result returns
		// through onActivityResult as request 1001.
		switch (v.getId()) {
		case R.id.right_edge:// 右侧边界
		case R.id.arrow_down:// 行情中下拉箭头
		{
			Intent marketIntent = new Intent(QuoteActivity.this, MarketSelectingActivity.class);
			startActivityForResult(marketIntent, 1001);
			overridePendingTransition(R.anim.push_bottom_in, R.anim.push_none);
			break;
		}
		}
	}

	// ---------------------- components lifecycle -------------------------

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The flag is cleared first, and onDestroy sets it back.
		destroyed = false;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_quote_main);

		titleView = (QuoteTitleView) findViewById(R.id.title_layout_id);
		menuView = (QuoteMenuView) findViewById(R.id.menu_layout_id);
		fragments = new FragmentSwitcher(this);

		titleView.setListener(this);
		menuView.setListener(this);

		// The quote tab is shown last, after titleView is found and both listeners are set,
		// because showNewTaxisFragment updates the title bar. It becomes the visible fragment that
		// onResume and the other callbacks read.
		BaseFragment pendingFragment = showNewTaxisFragment();

		pushMessage = new PushMessage(getIntent().getExtras());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
		fragments.clearFragments();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 连按两次返回键退出程序；两秒内未再次按下则复位
			if (!exitPending) {
				exitPending = true;
				ToastUtil.show(this, getText(R.string.once_more_to_exit).toString());
				new Timer().schedule(new QuoteRefreshTask(this, this), 2000L);
			} else {
				// A second press while the flag is still set ends the whole process rather than
				// just finishing this activity, so every activity in the process goes with it.
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
			}
		} else {
			// Only the back key is consumed here; all other keys get the default handling.
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		// On restart and resume the visible fragment is allowed to swipe right, while tab
		// switches, messages and refresh allow swipe left.
		BaseFragment curFragment = fragments.getVisibleFragment();
		curFragment.allowSwipeRight();

		Logger2.trace("QuoteActivity", ".onRestart()");
	}

	@Override
	protected void onResume() {
		super.onResume();

		BaseFragment curFragment = fragments.getVisibleFragment();
		curFragment.allowSwipeRight();

		Logger2.trace("QuoteActivity", ".onResume()");
		// Menu tips are refreshed each time the activity comes back to the foreground.
		menuView.refreshTips();
		
	}

	@Override
	protected void onStop() {
		super.onStop();
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that reach the activity itself mark it active in ActivityStack before normal
		// handling.
		ActivityStack.markActive(this);
		return super.onTouchEvent(event);
	}

}
