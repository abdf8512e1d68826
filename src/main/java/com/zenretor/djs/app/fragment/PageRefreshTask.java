/*
 * When run, shows the first-use guide for the fragment's page type over the activity window's
 * content view.
 */
package com.zenretor.djs.app.fragment;

import com.lorsaren.market.guide.UserGuide;

/**
 * Shows the first-use guide of the fragment's page type.
 */
final class PageRefreshTask implements Runnable {
    final BaseFragment fragment;

    PageRefreshTask(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The fragment must still be attached, because getActivity() is dereferenced twice here.
        new UserGuide(this.fragment.getActivity(), this.fragment.getActivity().getWindow().findViewById(android.R.id.content), this.fragment.getPageType()).show();
    }
}
