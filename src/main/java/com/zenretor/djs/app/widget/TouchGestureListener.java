/*
 * Gesture listener for LinearLayout2 that, when the detector passes no down event, builds one at
 * the position the layout recorded on its intercepted down. The detector gets no down of its own
 * when the layout takes over mid-gesture, since that down went to a child. onDown returns true so
 * a down that does reach the detector starts tracking.
 */
package com.zenretor.djs.app.widget;

import android.view.MotionEvent;

import com.lorsaren.market.update.BaseGestureListener;
import com.lorsaren.market.update.GestureResult;

final class TouchGestureListener extends BaseGestureListener {
	final LinearLayout2 owner;
	 
    TouchGestureListener(LinearLayout2 owner)
    {
        super();
        this.owner = owner;
    }

 
    final protected GestureResult resolveGesture(MotionEvent down, MotionEvent current)
    {
        boolean obtained = false;
        if(down == null)
        {
            // 没有按下事件时，用拦截时记录的位置补一个
            down = MotionEvent.obtain(System.currentTimeMillis() - 100L, 100L, MotionEvent.ACTION_DOWN, owner.eventX, owner.eventY, 0);
            obtained = true;
        }
        GestureResult result = super.resolveGesture(down, current);
        // Only the event obtained here is recycled; a down the detector supplied is left to it.
        if (obtained) {
        	down.recycle();
		}
        return result;
    }
    
    public final boolean onDown(MotionEvent motionevent)
    {
        return true;
    }

}
