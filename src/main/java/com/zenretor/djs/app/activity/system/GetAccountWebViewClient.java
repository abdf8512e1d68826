package com.zenretor.djs.app.activity.system;

import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class GetAccountWebViewClient extends WebViewClient
{
  final GetAccountActivity activity;

  GetAccountWebViewClient(GetAccountActivity getaccountactivity)
  {
    super();
    activity = getaccountactivity;
  }

  @Override
  public final void onPageFinished(WebView webview, String s)
  {
    activity.webView.setVisibility(View.VISIBLE);
    super.onPageFinished(activity.webView, s);
  }

  @Override
  public final void onReceivedError(WebView webview, int i, String s, String s1)
  {
    webview.stopLoading();
    webview.clearView();
    Message message = activity.handler.obtainMessage();
    message.what = 1;
    activity.handler.sendMessage(message);
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView webview, String s)
  {
    return false;
  }
}
