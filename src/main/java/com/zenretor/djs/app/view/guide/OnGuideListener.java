package com.zenretor.djs.app.view.guide;

/**
 * Told each time the guide turns to another page.
 */
public interface OnGuideListener {
	void onGuideChanged(GuideHelperView guideHelperView);
}
