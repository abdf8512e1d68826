/*
 * Handler that, on any message, starts InfoContentActivity with the fragment's current defaultUrl
 * and pageTitle as the "Url" and "Title" extras, then plays a slide-in transition.
 * InformationHolder sets those fields from JavaScript and sends message 0, so the launch runs on
 * this handler's looper thread.
 */
package com.zenretor.djs.app.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.zenretor.djs.app.activity.InfoContentActivity;
import com.lorsaren.dianzheng.R;

final class InfoLaunchHandler extends Handler {
    final InformationFragment fragment;

    InfoLaunchHandler(InformationFragment fragment) { this.fragment = fragment; }
    @Override
    public final void handleMessage(Message msg)
    {
        Intent intent = new Intent(this.fragment.getActivity(), InfoContentActivity.class);
        intent.putExtra("Url",
                fragment.defaultUrl);
        intent.putExtra("Title",
                fragment.pageTitle);
        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(
                R.anim.push_left_in,
                R.anim.push_none);
    }
}
