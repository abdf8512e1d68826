package com.zenretor.djs.app.activity;

import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class InfoContentWebViewClient extends WebViewClient {
	final InfoContentActivity activity;

	@Override
	public final boolean shouldOverrideUrlLoading(final WebView webView, final String s) {
		// Returning false lets the WebView load every link itself.
		return false;
	}
	@Override
	public final void onPageFinished(final WebView webView, final String url) {
		// The page becomes visible only after it finishes loading.
		activity.webView.setVisibility(0);
		super.onPageFinished(activity.webView, url);
	}
	@Override
	public final void onReceivedError(final WebView webView, final int n, final String s, final String s2) {
		webView.stopLoading();
		webView.clearView();
		// Posts message 1 so loading is also stopped through the activity's handler.
		final Message obtainMessage = this.activity.handler2.obtainMessage();
		obtainMessage.what = 1;
		this.activity.handler2.sendMessage(obtainMessage);
	}

	InfoContentWebViewClient(final InfoContentActivity activity) {
		super();
		this.activity = activity;
	}
}
