/*
 * Web view client for InfoContentActivity that keeps link loading inside the web view, reveals the
 * view when a page finishes and routes load errors to the page handler.
 */
package com.zenretor.djs.app.activity;

import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class InfoContentWebViewClient extends WebViewClient {
	final InfoContentActivity activity;

	@Override
	public final boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
		// Returning false lets the WebView load the URL itself.
		return false;
	}
	@Override
	public final void onPageFinished(final WebView webView, final String url) {
		// Acts on the activity's own web view rather than the callback argument.
		activity.webView.setVisibility(View.VISIBLE);
		super.onPageFinished(activity.webView, url);
	}
	@Override
	public final void onReceivedError(final WebView webView, final int errorCode, final String description, final String failingUrl) {
		webView.stopLoading();
		// clearView blanks the current content before the error message is queued.
		webView.clearView();
		// Posts message 1 so loading is also stopped through the activity's page handler.
		final Message msg = this.activity.pageHandler.obtainMessage();
		msg.what = 1;
		this.activity.pageHandler.sendMessage(msg);
	}

	InfoContentWebViewClient(final InfoContentActivity activity) {
		super();
		this.activity = activity;
	}
}
