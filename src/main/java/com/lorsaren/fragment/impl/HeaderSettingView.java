/*
 * Empty FrameLayout subclass whose only constructor is protected.
 */
package com.lorsaren.fragment.impl;

import android.widget.FrameLayout;

public class HeaderSettingView extends FrameLayout {

	protected HeaderSettingView() {
		super(null);
	}
}
