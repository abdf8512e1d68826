/*
 * Base for inner pages laid out as vertical LinearLayouts that fill their parent on a black
 * background; subclasses supply refresh and the onEvent callback from PageEventListener.
 */
package com.lorsaren.fragment;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

/**
 * 内页或子页.
 */
public abstract class AbstractInnerPage extends LinearLayout implements PageEventListener {

    /**
     * 构造方法.
     *
     * @param context 上下文
     */
    public AbstractInnerPage(final Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundColor(Color.BLACK);
    }

    /**
     * 刷新.
     *
     * @return true: 刷新
     */
    public abstract boolean refresh();

}
