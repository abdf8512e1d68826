package com.zenretor.djs.app.activity;

import android.content.Context;

import java.util.TimerTask;

/**
 * Runs on the Timer thread, not the UI thread.
 */
final class QuoteRefreshTask extends TimerTask 
{
    final QuoteActivity activity;
    private final Context context;
	@Override
	public final void run() 
	{
		// Calls onRefreshTimer, which ends the two-second window of the back-to-exit press.
		QuoteActivity.onRefreshTimer();
		final QuoteActivity activity = this.activity;
		final Context context = this.context;
	}
	QuoteRefreshTask(final QuoteActivity activity, final Context context) 
	{
		this.activity = activity;
		this.context = context;
	}
}
