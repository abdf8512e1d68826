/*
 * WebViewClient for InformationFragment that reveals the fragment's web view once a page finishes
 * loading. It also logs each URL the page tries to open, next to the zixun_url resource.
 */
package com.zenretor.djs.app.fragment;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorsaren.dianzheng.R;

final class InfoWebViewClient extends WebViewClient {


    final InformationFragment fragment;

    InfoWebViewClient(final InformationFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onPageFinished(WebView view, String url) {
        //---显示---
        fragment.webView.setVisibility(View.VISIBLE);
        // Passes the fragment's webView, not the callback's view argument, to the superclass.
        super.onPageFinished(fragment.webView, url);
    }


    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }


    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.e("ZXH", url + "<<<<<<<<<<<<<<<");
        Log.e("ZXH", "主页url：" + fragment.getResources().getString(R.string.zixun_url));
        // Returning the default result (false) lets the WebView load the URL itself.
        return super.shouldOverrideUrlLoading(view, url);

    }
}
