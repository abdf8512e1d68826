/*
 * Base for activities that receive results as Message objects. The constructor creates an
 * ActivityMessageHandler for the instance, getHandler hands that handler out, and each subclass
 * must implement onMessage. It also offers helpers to open a screen with title, content and type
 * extras, and to play a slide-in transition.
 */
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

	/** 打开页面, 传入 title, context 与 iType. */
	public void openActivity(Class clazz, String title, String content, int iType) {
		android.os.Bundle bundle = new android.os.Bundle();
		bundle.putString("title", title);
		// The content argument is stored under the key "context".
		bundle.putString("context", content);
		bundle.putInt("iType", iType);
		startActivity(new android.content.Intent(this, clazz).putExtras(bundle));
	}

	// 从左边滑入
	protected final void slideInFromLeft() {
		// Must be called right after startActivity or finish to replace that transition.
		this.overridePendingTransition(R.anim.push_left_in, R.anim.push_none);
	}
}
