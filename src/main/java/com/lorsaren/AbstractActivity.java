/*
 * Base activity that routes service messages into handleMessage by the code in arg1 and maps
 * showTip codes to the loading hooks or to a message. It shows text in the shared prompt dialog
 * and registers itself as the current activity on resume.
 */
package com.lorsaren;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.common.DialogUtil;
import com.lorsaren.util.ActivityDispatcher;
import com.lorsaren.util.TradeNavigator;
import com.zenretor.djs.app.activity.BaseActivity;

/**
 * Activity基类: 消息以 arg1 为代码交给 handleMessage, 并登记为 ActivityDispatcher 的当前 Activity.
 */
public abstract class AbstractActivity extends BaseActivity {

	@Override
	public void onMessage(Message msg) {
		// 服务应答的功能号在 what 中; 本类页面读 arg1.
		if (msg.arg1 == 0) {
			// A message that already carries a nonzero arg1 keeps it.
			msg.arg1 = msg.what;
		}
		handleMessage(msg);
	}

	public void handleMessage(Message msg) {
	}

	/** 86 显示等待, 87 隐藏等待, 其余代码作为消息处理. */
	public void showTip(int code) {
		if (code == 86) {
			showLoading();
		} else if (code == 87) {
			hideLoading();
		} else {
			Message msg = Message.obtain();
			msg.arg1 = code;
			handleMessage(msg);
		}
	}

	public void runAction(int actionId) {
		TradeNavigator.getInstance().handleAction(this, actionId);
	}

	public void showText(String text) {
		DialogUtil.showMessage(this, text);
	}

	public void showTextWithCode(String text, int code) {
		showText(text + "(" + code + ")");
	}

	public void showLoading() {
	}

	public void hideLoading() {
	}

	/** 已有提示框显示时, 不再处理同类提示. */
	public boolean isHandled(int what) {
		// The code is ignored; any dialog on screen counts as handled.
		return DialogUtil.isBusy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set on each resume, so the most recently resumed page is the current one.
		ActivityDispatcher.activity = this;
	}
}
