/*
 * On every measure pass, judges whether the soft keyboard looks open by comparing the height
 * offered to this layout with the screen height below the visible frame's top, then measures
 * normally. The flag changes only while a listener is set.
 */
package com.zenretor.djs.app.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Window;
import android.widget.LinearLayout;

public class LinearLayoutThatDetectsSoftKeyboard extends LinearLayout {

    private Callback listener;

    private boolean keyboardHidden = true;

    public LinearLayoutThatDetectsSoftKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            int responsibleHeight = MeasureSpec.getSize(heightMeasureSpec);
            final Activity outerActivity = (Activity) getContext();
            // 得到当前Activity显示的Rect
            Rect rect = new Rect();
            Window window = outerActivity.getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(rect);
            int statusBarHeight = rect.top;
            // 屏幕真实高度
            int screenHeight = outerActivity.getWindowManager().getDefaultDisplay().getHeight();
            // Screen 1920, frame top 60 and offered height 1000 give a diff of 860, above 480, so
            // the keyboard counts as shown; a diff of exactly a quarter changes nothing.
            int diff = (screenHeight - statusBarHeight) - responsibleHeight;
            if (null != listener) {
                // 高度差超过屏幕高度的四分之一时认为软键盘已弹出
                if (diff > screenHeight / 4) {
                    keyboardHidden = false;
                }
                if (diff < screenHeight / 4) {
                    keyboardHidden = true;
                }
            }
        } catch (Exception e) {
            // A failure, such as a context that is not an Activity, is only logged and keeps the
            // previous flag.
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
