/*
 * Builds the risk disclosure screen in code. onAttach keeps the host activity as the result
 * listener, and onCreateView stacks the scrolling text, the checkbox and a row of two buttons. The
 * button listeners receive this fragment, so they can read checkBox through it.
 */
package com.zenretor.djs.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorsaren.dianzheng.R;

/**
 * Risk disclosure shown before trading: the text, a checkbox, Confirm and Cancel. Confirm
 * reports the checkbox to the host's RiskTipResultListener.
 */
public class RiskTipFragment extends BaseFragment {

	RiskTipResultListener resultListener;

	CheckBox checkBox;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A host that does not implement RiskTipResultListener leaves resultListener null.
		if (activity instanceof RiskTipResultListener) {
			resultListener = (RiskTipResultListener) activity;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Activity activity = getActivity();
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		ScrollView scroll = new ScrollView(activity);
		TextView text = new TextView(activity);
		text.setText(R.string.riskHint);
		text.setPadding(20, 20, 20, 20);
		scroll.addView(text);
		// A zero height with weight 1 lets the text take only the space left over, so the checkbox
		// and buttons stay on screen however long the text is.
		root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		checkBox = new CheckBox(activity);
		checkBox.setText("我已阅读并了解上述风险");
		root.addView(checkBox);
		LinearLayout buttons = new LinearLayout(activity);
		Button confirm = new Button(activity);
		confirm.setText(android.R.string.ok);
		confirm.setOnClickListener(new RiskTipConfirmListener(this));
		Button cancel = new Button(activity);
		cancel.setText(android.R.string.cancel);
		cancel.setOnClickListener(new RiskTipCancelListener(this));
		// Equal weights with zero width split the button row into two equal halves.
		buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		root.addView(buttons);
		return root;
	}

	@Override
	public int getPageType() {
		// Returns 0 as this fragment's page type.
		return 0;
	}
}
