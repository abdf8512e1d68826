/*
 * Settings page with two buttons. "Exit trade" returns RESULT_OK with exit_trade true and
 * modify_password_success false. "Back" sets no result, so the caller gets the platform default,
 * RESULT_CANCELED. Both buttons close the page.
 */
package com.lorsaren.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zenretor.djs.app.activity.system.FinishAnimationActivity;

/**
 * 交易设置: 退出交易返回 RESULT_OK 与 exit_trade = true.
 */
public class TradeSettingActivity extends FinishAnimationActivity implements View.OnClickListener {

	private Button exit;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Must run before setContentView, since a window feature can only be requested before
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		exit = new Button(this);
		exit.setText("退出交易");
		exit.setOnClickListener(this);
		root.addView(exit);
		Button back = new Button(this);
		back.setText("返回");
		back.setOnClickListener(this);
		root.addView(back);
		setContentView(root);
	}

	@Override
	public void onClick(View v) {
		if (v == exit) {
			setResult(RESULT_OK, new Intent().putExtra("exit_trade", true)
					.putExtra("modify_password_success", false));
		}
		finishPage();
	}
}
