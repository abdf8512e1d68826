package com.zenretor.djs.app.fragment;

import android.webkit.JavascriptInterface;

/**
 * JavaScript bridge "Android" of the news page: the page calls Android.openInfo(url, title) to
 * open an article in InfoContentActivity.
 */
final class InformationHolder {


    final InformationFragment fragment;

    InformationHolder(final InformationFragment fragment) {
        this.fragment = fragment;
    }

    @JavascriptInterface
    public void openInfo(String url, String title) {
        fragment.defaultUrl = url;
        fragment.pageTitle = title;
        fragment.launchHandler.sendEmptyMessage(0);
    }
}
