/*
 * Fragment base that shows the user guide when a visible fragment resumes, reporting page type 4
 * unless a subclass overrides it, and gives no-op refresh and event hooks. It also exposes a
 * shared static Handler and an empty placeholder fragment. Its fadeIn animates a view from half to
 * full opacity over 500 ms.
 */
package com.lorsaren.fragment;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.zenretor.djs.log.Logger2;

/**
 * Fragment基类.
 */
public abstract class BaseFragment extends Fragment implements PageEventListener {

    /**
     * 空白占位Fragment.
     */
    public static final BaseFragment placeholder = new EmptyFragment();
    /**
     * handler.
     */
    public static final Handler handler = new Handler();

    /**
     * 动态效果.
     *
     * @param view 加上动画效果的view
     */
    public static void fadeIn(final View view) {
        if (view != null) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.5F, 1.0F);
            alphaAnimation.setDuration(500L);
            view.startAnimation(alphaAnimation);
        }
    }

    /**
     * 取得内切Fragment的页面类型.
     *
     * @return 内切Fragment的页面类型
     */
    public int getPageType() {
        return 4;
    }

    @Override
    public void onResume() {
        super.onResume();
        //设置新手引导.
        if (!isHidden()) {
            // Posting defers GuideLauncher to the view's message queue. Hidden fragments skip this
            // step, and any Exception is swallowed so onResume returns normally.
            try {
                View view = getView();
                if (view != null) {
                    view.post(new GuideLauncher(this));
                }
            } catch (Exception e) {
                //skip.
            }
        }
    }

    //刷新.
    public boolean refresh() {
        Logger2.log("JQuoteData", "BaseFragment.refresh()");
        return false;
    }

    @Override
    public void onEvent(int eventId, Object msg) {
    }

}
