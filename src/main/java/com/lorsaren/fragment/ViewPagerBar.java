/*
 * Bare FrameLayout subclass that adds only a protected no-argument constructor.
 */
package com.lorsaren.fragment;

import android.widget.FrameLayout;

public class ViewPagerBar extends FrameLayout {

    protected ViewPagerBar() {
        super(null);
    }
}
