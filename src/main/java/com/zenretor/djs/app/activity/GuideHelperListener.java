/*
 * Reacts to guide page changes only when the last page is reached, either returning to settings or
 * moving on through startAuthActivity.
 */
package com.zenretor.djs.app.activity;

import com.zenretor.djs.app.view.guide.GuideHelperView;
import com.zenretor.djs.app.view.guide.OnGuideListener;
import com.lorsaren.dianzheng.R;

final class GuideHelperListener implements OnGuideListener
{

    GuideHelperListener(GuideHelperActivity activity)
    {
        this.activity = activity;
    }

    final GuideHelperActivity activity;

	@Override
	public final void onGuideChanged(final GuideHelperView guideHelperView) {
		if (guideHelperView.isLastPage()) {
            // A guide opened from settings just finishes with a left-push transition; otherwise
            // GuideHelperActivity.startAuthActivity continues the flow.
            if (activity.fromSetting)
            {
                activity.finish();
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            } else
            {
            	GuideHelperActivity.startAuthActivity(activity);
            }
        }
	}
}
