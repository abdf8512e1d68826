package com.lorsaren.fragment;

import com.lorsaren.market.guide.UserGuide;

final class GuideLauncher implements Runnable {
    final BaseFragment fragment;

    GuideLauncher(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Runs after being posted, so the fragment's activity and page type are read at run time,
        // not at queue time. A fragment detached meanwhile has no activity and shows no guide.
        if (this.fragment.getActivity() == null)
            return;
        new UserGuide(this.fragment.getActivity(), this.fragment.getActivity().getWindow().findViewById(android.R.id.content), this.fragment.getPageType()).show();
    }
}
