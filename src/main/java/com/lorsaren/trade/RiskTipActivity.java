/*
 * Shows the "title" and "context" Intent extras as a heading and a scrollable body, with agree and
 * disagree buttons below. Agree sets RESULT_OK and disagree sets RESULT_CANCELED, and both close
 * the page, so the caller reads the choice in onActivityResult.
 */
package com.lorsaren.trade;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.common.AppState;
import com.zenretor.djs.app.activity.system.FinishAnimationActivity;

/**
 * 风险提示 / 结算单: 显示 title 与 context, 同意返回 RESULT_OK, 否则 RESULT_CANCELED.
 */
public class RiskTipActivity extends FinishAnimationActivity implements View.OnClickListener {

	private Button agree;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// A window feature must be requested before content is added, so setContentView comes
		// last.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		title.setText(getIntent().getStringExtra("title"));
		title.setTextSize(18);
		root.addView(title);
		ScrollView scroll = new ScrollView(this);
		TextView content = new TextView(this);
		content.setText(getIntent().getStringExtra("context"));
		scroll.addView(content);
		// Height 0 with weight 1 lets the scroll view take all the height between the title and
		// the buttons, so long text scrolls instead of pushing the buttons off screen.
		root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		agree = new Button(this);
		agree.setText("同意");
		agree.setOnClickListener(this);
		root.addView(agree);
		Button cancel = new Button(this);
		cancel.setText("不同意");
		cancel.setOnClickListener(this);
		root.addView(cancel);
		setContentView(root);
	}

	@Override
	public void onClick(View v) {
		// Only the agree button is kept in a field; any other view, which here is the disagree
		// button, counts as a refusal.
		if (v == agree) {
			// 从交易入口 (iType 102) 确认风险后不再提示.
			if (getIntent().getIntExtra("iType", 0) == 102) {
				AppState.riskTipFlag = 1;
				AppState.riskConfirmFlag = 1;
			}
			setResult(RESULT_OK);
		} else {
			setResult(RESULT_CANCELED);
		}
		finishPage();
	}
}
