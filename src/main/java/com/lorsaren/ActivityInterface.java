/*
 * Adds trade login handling on top of the base message routing and passes every message on to
 * handleEvent by its code.
 */
package com.lorsaren;

import android.os.Message;

import com.zenretor.api.util.AppConfig;
import com.zenretor.djs.packet.base.ApiPacket;

/**
 * 以事件代码处理消息的 Activity; context 为页面内容参数.
 */
public abstract class ActivityInterface extends AbstractActivity {

	protected String context;

	@Override
	public void handleMessage(Message msg) {
		// 交易登录 (401) 成功后继续为事件 34821, 失败显示错误信息.
		if (msg.arg1 == 401 && msg.obj instanceof ApiPacket) {
			ApiPacket packet = (ApiPacket) msg.obj;
			if ("Y".equals(packet.successAns)) {
				AppConfig.tradeLoggedIn = true;
				// handleEvent then sees 34821 on success and still sees 401 on failure.
				msg.arg1 = 34821;
			} else {
				showText(packet.errorMsg);
			}
		}
		handleEvent(msg.arg1);
	}

	public void handleEvent(int code) {
	}

	public void startPage(Class clazz, String title, String content, int iType) {
		// Passes the arguments to openActivity unchanged.
		openActivity(clazz, title, content, iType);
	}
}
