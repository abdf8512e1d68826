/*
 * Builds the trade login form and keeps the list of trade servers to pick from. onCreateView
 * inflates the form, attaches RiskLinkListener to the risk hint and calls loadServers, which shows
 * the first server after sorting. Choosing another server goes through openServerSelector to
 * TradeServerSelectPage. The name returns as TradeLoginActivity's request 8023 to dispatchMessage,
 * which accepts only listed names. A failed login packet under code 401 writes the server's error
 * text into the tip line.
 */
package com.lorsaren.trade;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.common.ServerComparator;
import com.common.ServerDescriptor;
import com.common.ServerUtil;
import com.zenretor.djs.app.activity.BaseActivity;
import com.zenretor.djs.app.fragment.BaseFragment;
import com.zenretor.djs.quote.model.TradeServerInfo;
import com.zenretor.djs.quote.model.UserSession;
import com.zenretor.djs.core.request.TradeRequest;
import com.zenretor.djs.packet.base.ApiPacket;
import com.lorsaren.dianzheng.R;
import com.lorsaren.market.TradeServerSelectPage;
import common.util.AccountCodec;
import common.util.ActivityTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class TradeLoginFragment extends BaseFragment {

	private List serverList;
	EditText accountEdit;
	EditText passwordEdit;
	Button loginButton;
	Button serverButton;
	TextView tipText;
	private int loginType = 0;
	private BaseActivity activity;
	TradeRequest tradeHelper;

	public TradeLoginFragment(BaseActivity activity) {
		this.activity = activity;
		tradeHelper = new TradeRequest(activity);
		// loginType is only ever set here, so onCreateView inflates layout_tradelogin and
		// refreshLoginView posts false.
		loginType = 122;
	}

	static void showTipColor(TradeLoginFragment fragment) {
		fragment.tipText.setTextColor(fragment.getResources().getColor(
				R.color.trade_login_tips));
	}

	/**
	 * Re-enables the fields and both buttons and restores the login button text;
	 * disableLoginInputs leaves the login button untouched.
	 */
	static void enableLoginInputs(TradeLoginFragment fragment) {
		fragment.accountEdit.setEnabled(true);
		fragment.passwordEdit.setEnabled(true);
		fragment.loginButton.setClickable(true);
		fragment.serverButton.setClickable(true);
		final String s = fragment.getText(R.string.text_login).toString();
		fragment.loginButton.setText(s);
	}

	static void disableLoginInputs(TradeLoginFragment fragment) {
		fragment.accountEdit.setEnabled(false);
		fragment.passwordEdit.setEnabled(false);
		fragment.serverButton.setClickable(false);
	}

	private void loadServers() {
		// Built once per fragment. Only servers in the TD category are kept, and each gets a
		// ServerDescriptor from ServerUtil lookups on its name. The list is then sorted with
		// ServerComparator into a fixed-size list.
		if (serverList == null) {
			serverList = new ArrayList();
			final int size = UserSession.tradeServers.size();
			for (int i = 0; i < size; i++) {
				if (((TradeServerInfo) UserSession.tradeServers
						.get(i)).category.equals("TD")) {
					final TradeServerInfo server = (TradeServerInfo) UserSession.tradeServers
							.get(i);
					server.setDescriptor(new ServerDescriptor(server.name,
							ServerUtil.getIp(AccountCodec
									.encode(server.name)), ServerUtil
									.getPort(server.name), ServerUtil
									.getLabel(server.name)));
					serverList.add(server);
				}
			}
			final TradeServerInfo[] array = (TradeServerInfo[]) serverList
					.toArray(new TradeServerInfo[0]);
			Arrays.sort(array, new ServerComparator());
			serverList = Arrays.asList(array);
		}
		// When any server exists, the first one is shown and tradeHelper.init() runs; with none,
		// the button keeps its layout text.
		if (serverList != null && !serverList.isEmpty()) {
			serverButton.setText(((TradeServerInfo) serverList.get(0)).name);
			tradeHelper.init();
		}
	}

	private void refreshLoginView() {
		final boolean vis = this.loginType != 122;
		this.getHandler().postDelayed(new DelayedUpdateTask(this, vis), 300L);
	}

	@Override
	public final int getPageType() {
		return 0;
	}

	@Override
	public final void dispatchMessage(final int what, final Object obj) {
		switch (what) {
		case 8023:
			// A name matching a listed server updates the button and runs tradeHelper.init(). An
			// unmatched name is ignored, and a null object does nothing.
			if (obj != null) {
				final String name = (String) obj;
				for (Iterator iterator = this.serverList.iterator(); iterator
						.hasNext();) {
					if (((TradeServerInfo) iterator.next()).name.equals(name)) {
						serverButton.setText(name);
						tradeHelper.init();
						break;
					}
				}
				return;
			}
			break;
		case 401:
			// 交易登录失败: 显示服务器的错误信息.
			if (obj instanceof ApiPacket && !"Y".equals(((ApiPacket) obj).successAns)) {
				tipText.setText(((ApiPacket) obj).errorMsg);
			}
			break;
		default:
			break;
		}
	}

	public final void openServerSelector() {
		ActivityTracker.track(getActivity());
		// With no servers the selector is not opened. The host activity starts it, so request 8023
		// lands in TradeLoginActivity.onActivityResult, which relays the name back here.
		if (serverList == null || serverList.isEmpty()) {
			return;
		}
		final Intent intent = new Intent();
		intent.setClass(getActivity(), TradeServerSelectPage.class);
		final ArrayList list = new ArrayList();
		for (Iterator iterator = this.serverList.iterator(); iterator.hasNext();) {
			list.add(((TradeServerInfo) iterator.next()).name);
		}
		intent.putStringArrayListExtra("serverNameArray", list);
		getActivity().startActivityForResult(intent, 8023);
		getActivity().overridePendingTransition(R.anim.push_bottom_in,
				R.anim.push_none);
	}

	@Override
	public View onCreateView(final LayoutInflater layoutInflater,
			final ViewGroup viewGroup, final Bundle bundle) {
		View inflate;
		if (this.loginType == 121) {
			inflate = layoutInflater.inflate(
					R.layout.layout_dialog_trade_login, null);
		} else {
			inflate = layoutInflater.inflate(R.layout.layout_tradelogin, null);
		}
		this.accountEdit = (EditText) inflate.findViewById(R.id.loginName);
		this.passwordEdit = (EditText) inflate.findViewById(R.id.loginPwd);
		this.loginButton = (Button) inflate.findViewById(R.id.btnLogin);
		this.tipText = (TextView) inflate.findViewById(R.id.tvlogintrade);
		this.serverButton = (Button) inflate
				.findViewById(R.id.loginSpinnerServer);
		final String string = this.getResources().getText(R.string.riskHint)
				.toString();
		final SpannableString text = new SpannableString(string);
		// The span covers the whole hint text, which is then wrapped in 《》. LinkMovementMethod is
		// set so that clickable spans in the text get taps.
		text.setSpan(new RiskLinkListener(this), 0, string.length(), 17);
		final TextView tv_risk_hint = (TextView) inflate
				.findViewById(R.id.tv_risk_hint);
		tv_risk_hint.setText("《");
		tv_risk_hint.append(text);
		tv_risk_hint.append("》");
		tv_risk_hint.setMovementMethod(LinkMovementMethod.getInstance());
		// loadServers must run after serverButton is bound, because it writes the first server's
		// name into it.
		this.loadServers();
		this.loginButton.setOnClickListener(new LoginClickListener(this));
		this.serverButton
				.setOnClickListener(new ServerSpinnerListener(this));
		this.refreshLoginView();
		inflate.findViewById(R.id.tv_open_account_online).setOnClickListener(
				new OpenAccountListener(this));
		return inflate;
	}

	@Override
	public void onHiddenChanged(final boolean b) {
		// Only showing the fragment schedules the delayed view update; hiding it does nothing.
		if (!b) {
			this.refreshLoginView();
		}
	}
}
