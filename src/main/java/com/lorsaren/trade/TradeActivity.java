/*
 * Hosts the trade pager fragment under a title bar with back, settings and refresh buttons. It
 * turns Handler messages, activity results and new intents into numeric codes for that fragment or
 * for ActivityDispatcher. The fragment is looked up in onCreate, so message and result handling
 * relies on onCreate having run first. Code 34849 and an exit_trade result from settings both
 * clear the session and replace this screen with TradeLoginActivity. Destroying the activity
 * clears the foreground flag and disconnects the shared ConnectionManager.
 */
package com.lorsaren.trade;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.service.session.SessionManager;
import com.garsanex.kline.ConnectionManager;
import com.common.AppState;
import com.common.DialogUtil;
import com.lorsaren.dianzheng.R;
import com.zenretor.djs.app.activity.system.FinishAnimationActivity;
import com.lorsaren.util.ActivityDispatcher;
import common.util.ActivityTracker;

public class TradeActivity extends FinishAnimationActivity implements View.OnClickListener {

	private ProgressBar progressBar;
	private ImageButton refreshButton;
	private TradeFragment fragment = null;
    
	@Override
	public final void handleMessage(Message msg) {
		// Code 34849 logs out, clears the session and opens the login screen before closing this
		// one; every other code goes to the fragment with its obj.
		if (msg.arg1 == 34849) {
			SessionManager.getInstance().logout();
			SessionManager.getInstance().clear();
			startActivity(new Intent(this, TradeLoginActivity.class));
			finishPage();
		} else {
			fragment.dispatchMessage(msg.arg1, msg.obj);
		}
	}

	@Override
    public final void showLoading() {
    	// Both views are bound in onCreate, so earlier calls do nothing. While loading, the
    	// spinner takes the refresh button's place; hideLoading swaps them back.
    	if (this.progressBar != null && this.refreshButton != null) {
    		this.progressBar.setVisibility(View.VISIBLE);
    		this.refreshButton.setVisibility(View.GONE);
    	}
	}

	@Override
	public final void hideLoading() {
		if (this.progressBar != null && this.refreshButton != null) {
			this.progressBar.setVisibility(View.GONE);
			this.refreshButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected final void finishPage() {
		ActivityTracker.track(this);
		super.finishPage();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1001 is the settings screen. Only RESULT_OK with a true exit_trade extra leads
		// to the login screen, and both flags are copied into its intent. A bare result code 6509
		// is only relayed to the fragment.
		if (requestCode == 1001) {
			if (resultCode == RESULT_OK && data != null && data.getBooleanExtra("exit_trade", false)) {
				SessionManager.getInstance().clear();
				boolean exitTrade = data.getBooleanExtra("exit_trade", false);
				boolean modifyPasswordSuccess = data.getBooleanExtra("modify_password_success", false);
				Intent i = new Intent(this, TradeLoginActivity.class);
				i.putExtra("exit_trade", exitTrade);
				i.putExtra("modify_password_success", modifyPasswordSuccess);
				startActivity(i);
				finishPage();
			} else if (resultCode == 6509) {
				fragment.dispatchMessage(6509, null);
			}

		} else if (requestCode == 8024 && resultCode == RESULT_OK) {
			// The index comes from the selecteBankIndex key that
			// TradeChooseBankActivity.finishPage writes; 0 is used when the extra is absent.
			int selIndex = data.getIntExtra("selecteBankIndex", 0);
			fragment.dispatchMessage(8024, selIndex);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_id:
			this.finishPage();
			break;

		case R.id.setting_id:
			// Taps on settings and refresh are ignored while DialogUtil reports a busy dialog.
			// Settings opens for request 1001, so its answer returns through onActivityResult.
			if (!DialogUtil.isBusy()) {
				Intent i = new Intent(this, TradeSettingActivity.class);
				this.startActivityForResult(i, 1001);
				this.overridePendingTransition(R.anim.push_left_in, R.anim.push_none);
			}
			break;

		case R.id.refresh_id:
		case R.id.refresh_layout_id:
			if (!DialogUtil.isBusy()) {
				// The return value is not used; the call makes the current tab page run its
				// refresh().
				fragment.isAtTop();
			}
			break;

		default:
			break;

		}

	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// The window feature has to be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_trade_main);

		final ImageButton back = (ImageButton) findViewById(R.id.back_id);
		final ImageButton setting = (ImageButton) findViewById(R.id.setting_id);
		refreshButton = (ImageButton) findViewById(R.id.refresh_id);
		this.progressBar = (ProgressBar) findViewById(R.id.pb_loading);
		
		back.setOnClickListener(this);
		setting.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		findViewById(R.id.refresh_layout_id).setOnClickListener(this);
		
		fragment = (TradeFragment) getSupportFragmentManager().findFragmentById(R.id.trade_fragment_id);
		fragment.setInitialTab(8012);
		
		// Of the extras, only context is used: it names the tab the pager opens on, and
		// TradeFragment.findTabIndex matches it against trade_title_names.
		final Bundle b = getIntent().getExtras();
		if (b != null) {
		    String title = b.getString("title");
		    String context = b.getString("context");
		    int iType = b.getInt("iType");
		    fragment.setSelectedTitle(context);
		}

		getHandler().postDelayed(new DelayedInitTask(this),
				1500L);

	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppState.inForeground = false;
		ConnectionManager.getInstance().disconnect();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A selectIndex of -1, which is also the default when the extra is absent, sends nothing.
		// Otherwise the index and the selfSelected flag travel in a Bundle as message 1666 through
		// ActivityDispatcher.
		int selectIndex = intent.getIntExtra("selectIndex", -1);
		if (selectIndex != -1) {
			boolean selfSelected = intent.getBooleanExtra("selfSelected",
					false);
			Bundle bundle = new Bundle();
			bundle.putBoolean("isSelfSelected", selfSelected);
			bundle.putInt("index", selectIndex);
			Message message = Message.obtain();
			message.arg1 = 1666;
			message.obj = bundle;
			ActivityDispatcher.handleMessage(message);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppState.inForeground = true;
		AppState.visible = true;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		ActivityTracker.track(this);
		return super.onTouchEvent(event);
	}

}
