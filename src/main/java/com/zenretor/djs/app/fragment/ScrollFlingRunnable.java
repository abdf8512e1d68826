/*
 * Polls a NewHorizontalScrollView's getScrollX() against lastScrollPos. If they are equal it sets
 * IDLE, notifies the listener and stops. If they differ it sets FLING, notifies, stores the offset
 * and re-posts itself after idleDelay. E.g. 120 then 180 gives FLING; an unchanged 180 next time
 * gives IDLE.
 */
package com.zenretor.djs.app.fragment;

import android.util.Log;

// 检测滚动是否停止
final class ScrollFlingRunnable implements Runnable {

        final NewHorizontalScrollView view;

        ScrollFlingRunnable(final NewHorizontalScrollView view) {
                this.view = view;
        }

        /**
         * @see Runnable#run()
         */
        @Override
        public void run() {
                if (view.getScrollX() == view.lastScrollPos) {
                        Log.d("", "停止滚动");
                        view.scrollState = ScrollState.IDLE;
                        if (view.scrollListener != null) {
                                view.scrollListener.onScrollStateChanged();
                        }
                        // Drops any queued copies of this runnable, so no stale check fires after
                        // idle.
                        view.handler.removeCallbacks(this);
                } else {
                        Log.d("", "Fling。。。。。");
                        view.scrollState = ScrollState.FLING;
                        // While moving, the listener is called on every poll, not only when the
                        // state first becomes FLING.
                        if (view.scrollListener != null) {
                                view.scrollListener.onScrollStateChanged();
                        }
                        // 更新最后的左偏移
                        view.lastScrollPos = view.getScrollX();
                        // 再次检查
                        view.handler.postDelayed(this, view.idleDelay);
                }
        }
}
