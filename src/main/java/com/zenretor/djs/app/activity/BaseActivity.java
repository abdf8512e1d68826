package com.zenretor.djs.app.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.lorsaren.dianzheng.R;

public abstract class BaseActivity extends FragmentActivity {

	protected Handler handler;

	public BaseActivity() {
		handler = new ActivityMessageHandler(this);
	}

	public final Handler getHandler() {
		return handler;
	}

	public abstract void onMessage(Message message);

	// 从左边滑入
	protected final void slideInFromLeft() {
		this.overridePendingTransition(R.anim.push_left_in, R.anim.push_none);
	}
}
