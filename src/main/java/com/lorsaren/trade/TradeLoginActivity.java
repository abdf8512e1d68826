/*
 * Shows the trade login screen around a TradeLoginFragment and routes login events, settlement
 * confirmation and server choice. The iType extra 121 selects the dialog-style layout, a bottom
 * slide-out on finish and FastTrade after login. Any other value, including the -1 kept when there
 * are no extras, gives the themed full-screen layout and TradeActivity. Event 34821 navigates at
 * once; 34822 first opens RiskTipActivity for request 8025, whose OK result navigates and whose
 * cancel sends 1667 to the fragment.
 */
package com.lorsaren.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garsanex.kline.ConnectionManager;
import com.garsanex.kline.SettlementData;
import com.service.session.SessionManager;
import com.common.AppState;
import com.common.DialogUtil;
import com.common.SettlementInfo;
import com.lorsaren.ActivityInterface;
import com.lorsaren.dianzheng.R;
import com.lorsaren.fasttrade.FastTrade;
import common.util.ActivityTracker;

/**
 * 交易登录界面。
 */
public class TradeLoginActivity extends ActivityInterface {

	private TradeLoginFragment loginFragment;
	private String title;
	private int loginType = -1;
	private LinearLayout backLayout;
	private RelativeLayout titleLayout;
	private RelativeLayout dialogTitleLayout;

	/**
	 * The conditionDeal title requires a logged-in session. Without one, a confirm dialog shows
	 * and this screen stays open; otherwise TradeActivity opens on the condition_deal tab.
	 * finish() runs only after a page has been started.
	 */
	private void navigateAfterLogin() {
		if (this.loginType == 121) {
			startPage(FastTrade.class, this.title, this.context, 0);
		} else {

			if (this.title != null && this.title.equals("conditionDeal")) {
				if (!SessionManager.getInstance().isLoggedIn()) {
					final String string = this.getResources().getString(
							R.string.condDisableHint);
					DialogUtil.showConfirm(this, string,
							new ConditionDisableListener(this));
					return;
				}
				this.startPage(TradeActivity.class, "", this.getResources()
						.getString(R.string.condition_deal), -1);
			} else {
				this.startPage(TradeActivity.class, "", "", -1);
			}
		}
		this.finish();
	}

	@Override
	public final void showLoading() {

	}

	@Override
	public final void hideLoading() {

	}

	@Override
	public final void handleEvent(final int code) {
		super.handleEvent(code);
		// The fragment receives every event code first, with the context string as its object,
		// before this screen acts on 34821 or 34822.
		if (this.loginFragment != null) {
			this.loginFragment.dispatchMessage(code, this.context);
		}
		switch (code) {
		case 34821:
			AppState.visible = true;
			this.navigateAfterLogin();
			break;
		case 34822:
			AppState.getInstance().session.clear();
			final SettlementData settlement = AppState.getInstance().settlement;
			final SettlementInfo data = new SettlementInfo();
			data.date = settlement.date;
			data.setNo(settlement.no);
			data.setText(settlement.text);
			AppState.getInstance().settlement.clear();
			final Intent intent = new Intent();
			final Bundle bundle = new Bundle();
			// The risk page title is 结算单 followed by this screen's title, when a title was given.
			if (this.title != null && !this.title.equals("")) {
				bundle.putString("title", "结算单" + this.title);
			} else {
				bundle.putString("title", "结算单");
			}
			bundle.putString("context", this.context);
			intent.putExtras(bundle);
			intent.setClass(this, RiskTipActivity.class);
			this.startActivityForResult(intent, 8025);
			break;
		default:
			break;
		}
	}

	@Override
	public void finish() {
		ActivityTracker.track(this);
		super.finish();
		// The slide-out animation is set straight after finish so that it takes the place of the
		// default exit animation.
		if (loginType == 121) {
			this.overridePendingTransition(R.anim.push_none,
					R.anim.push_bottom_out);
		}
	}

	public final void exitLogin() {
		// Resets the login state and drops the shared connection before closing; the back key also
		// ends up here.
		AppState.loginState = 0;
		ConnectionManager.getInstance().disconnect();
		this.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 8023 && resultCode == RESULT_OK) {
			// Passes the name picked in TradeServerSelectPage. The fragment's 8023 branch switches
			// server only when given a name.
			this.loginFragment.dispatchMessage(8023, data.getStringExtra("selectName"));
		} else if (requestCode == 8025 && resultCode == RESULT_OK) {
			this.navigateAfterLogin();
		} else if (requestCode == 8025 && resultCode == RESULT_CANCELED) {
			this.loginFragment.dispatchMessage(1667, null);
		}
	}

	@Override
	public void onCreate(final Bundle bundle) {
		final Bundle extras = getIntent().getExtras();
		if (extras != null) {
			this.title = extras.getString("title");
			this.context = extras.getString("context");
			this.loginType = extras.getInt("iType");
		}
		// The extras are read before super.onCreate so that loginType can choose the theme while
		// it can still take effect.
		if (this.loginType != 121) {
			this.setTheme(R.style.MyTitleBackground);
		}
		super.onCreate(bundle);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_trade_login);
		loginFragment = new TradeLoginFragment(this);
		getSupportFragmentManager().beginTransaction().add(R.id.trade_login_container_id, loginFragment).commit();

		backLayout = (LinearLayout) findViewById(R.id.trade_login_back);
		titleLayout = (RelativeLayout) findViewById(R.id.activity_trade_title);
		dialogTitleLayout = (RelativeLayout) findViewById(R.id.dialog_login_title);
		// Only the chosen mode's control gets a listener: back_id in full screen, btnTradeCancel
		// in dialog mode.
		if (loginType != 121) {
			backLayout.setBackgroundColor(getResources().getColor(R.color.black2));
			titleLayout.setVisibility(View.VISIBLE);
			dialogTitleLayout.setVisibility(View.GONE);
			this.findViewById(R.id.back_id).setOnClickListener(
					new BackListener(this));
		} else {
			backLayout.setBackgroundResource(R.drawable.popup_gray_back_corner);
			titleLayout.setVisibility(View.GONE);
			dialogTitleLayout.setVisibility(View.VISIBLE);
			this.findViewById(R.id.btnTradeCancel).setOnClickListener(new CancelListener(this));
		}
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		boolean b;
		// Returning true consumes back, so the default back handling never runs and exitLogin
		// closes the screen.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			this.exitLogin();
			b = true;
		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		ActivityTracker.track(this);
		return super.onTouchEvent(event);
	}
}
