/*
 * Clickable span for the risk link: it opens RiskTipActivity with the riskHint string as the title
 * and AppState.getRiskTip() as the body. It passes no iType, so agreeing there leaves the risk
 * flags unchanged.
 */
package com.lorsaren.trade;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.common.AppState;
import com.lorsaren.dianzheng.R;

/**
 * 《风险提示》链接: 打开风险提示页面.
 */
final class RiskLinkListener extends ClickableSpan {
	final TradeLoginFragment fragment;

	RiskLinkListener(TradeLoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View widget) {
		Intent intent = new Intent(fragment.getActivity(), RiskTipActivity.class);
		intent.putExtra("title", fragment.getText(R.string.riskHint).toString());
		intent.putExtra("context", AppState.getRiskTip());
		fragment.startActivity(intent);
	}
}
