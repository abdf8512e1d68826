/*
 * Shows prompt dialogs through one show helper that remembers the latest dialog, so isBusy can
 * tell whether it is still on screen. Repeated taps are throttled through a shared timestamp.
 */
package com.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lorsaren.widget.DialogBuilder;

/**
 * 提示框工具: 记住当前显示的对话框，并防止连续点击.
 */
public final class DialogUtil {

	private static Dialog current;
	private static long lastClick;

	/** 两次点击间隔不足 500 ms 时返回 true. */
	public static synchronized boolean isFastClick() {
		long now = System.currentTimeMillis();
		// The first call compares against 0 and so returns false.
		boolean fast = now - lastClick < 500;
		lastClick = now;
		return fast;
	}

	/** 有对话框正在显示. */
	public static boolean isBusy() {
		return current != null && current.isShowing();
	}

	public static boolean isBlocked() {
		// Short-circuit: while a dialog is showing, isFastClick is not called, so the click
		// timestamp stays unchanged.
		return isBusy() || isFastClick();
	}

	private static void show(Dialog dialog) {
		// Only dialogs opened through these methods are tracked, and a newer one replaces the
		// older reference.
		current = dialog;
		dialog.show();
	}

	public static void showMessage(Context context, String text) {
		show(new DialogBuilder(context).setTitle("温馨提示").setMessage(text)
				.setPositiveButton("确定", null).build());
	}

	public static void showConfirm(Context context, String text, DialogInterface.OnClickListener listener) {
		show(new DialogBuilder(context).setTitle("温馨提示").setMessage(text)
				.setPositiveButton("确定", listener).setNegativeButton("取消", null).build());
	}

	/** 连接断开: 确定后关闭当前页面. */
	public static void showReconnect(final Activity activity) {
		show(new DialogBuilder(activity).setTitle("温馨提示").setMessage("与服务器的连接已断开，请重新登录。")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				}).build());
	}
}
