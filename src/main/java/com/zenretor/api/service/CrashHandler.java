package com.zenretor.api.service;

import android.content.Context;
import android.util.Log;

import com.tencent.stat.i;

/**
 * Crash处理
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
	private boolean enabled = true;
	private Thread.UncaughtExceptionHandler previousHandler;
	private Context context;

	private static CrashHandler instance;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 *            上下文
	 */
	public final void install(Context context) {
		this.context = context;

		// Saved before replacing it; a second install call keeps the handler saved by the first,
		// as recording this instance itself would make uncaughtException call itself.
		if (Thread.getDefaultUncaughtExceptionHandler() != this)
			previousHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public final void uncaughtException(Thread thread, Throwable ex) {
		// getMessage may be null, which logs as the text null.
		Log.e("ZXH", "UncaughtExceptionHandler: " + ex.getMessage());
		ex.printStackTrace();
		// 统计应用程序崩溃信息
		i.b(context, ex);
		if (previousHandler != null)
			previousHandler.uncaughtException(thread, ex);
	}
}
