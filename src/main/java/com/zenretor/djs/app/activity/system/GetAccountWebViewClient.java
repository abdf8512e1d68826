/*
 * Web view client for the account page: it reveals the view when a page finishes, lets the WebView
 * load every URL itself, and on a load error clears the view and posts what 1 to the activity
 * handler.
 */
package com.zenretor.djs.app.activity.system;

import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class GetAccountWebViewClient extends WebViewClient
{
  final GetAccountActivity activity;

  GetAccountWebViewClient(GetAccountActivity activity)
  {
    super();
    this.activity = activity;
  }

  @Override
  public final void onPageFinished(WebView webview, String url)
  {
    activity.webView.setVisibility(View.VISIBLE);
    super.onPageFinished(activity.webView, url);
  }

  @Override
  public final void onReceivedError(WebView webview, int errorCode, String description, String failingUrl)
  {
    webview.stopLoading();
    webview.clearView();
    // Posted rather than handled inline, so GetAccountHandler's stopLoading runs through the
    // handler's own looper.
    Message message = activity.handler.obtainMessage();
    message.what = 1;
    activity.handler.sendMessage(message);
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView webview, String url)
  {
    // Returning false lets the WebView load the URL itself instead of handing it to another app.
    return false;
  }
}
