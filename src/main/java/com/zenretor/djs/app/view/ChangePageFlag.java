package com.zenretor.djs.app.view;

import android.widget.FrameLayout;

public class ChangePageFlag extends FrameLayout {

	/**
	 * Protected, so only subclasses or same-package code can create one.
	 */
	protected ChangePageFlag() {
		super(null);
	}
}
