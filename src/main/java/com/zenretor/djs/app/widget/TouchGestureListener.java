package com.zenretor.djs.app.widget;

import android.view.MotionEvent;

import com.lorsaren.market.update.BaseGestureListener;
import com.lorsaren.market.update.GestureResult;

final class TouchGestureListener extends BaseGestureListener {
	final LinearLayout2 owner;
	 
    TouchGestureListener(LinearLayout2 lylo2)
    {
        super();
        owner = lylo2;
    }

 
    final protected GestureResult resolveGesture(MotionEvent motionevent, MotionEvent motionevent1)
    {
        boolean flag = false;
        if(motionevent == null)
        {
            // 没有按下事件时，用拦截时记录的位置补一个
            motionevent = MotionEvent.obtain(System.currentTimeMillis() - 100L, 100L, 0, owner.eventX, owner.eventY, 0);
            flag = true;
        }
        GestureResult update = super.resolveGesture(motionevent, motionevent1);
        // The event was obtained here, so it is recycled here after use.
        if (flag) {
        	motionevent.recycle();
		}
        return update;
    }
    
    public final boolean onDown(MotionEvent motionevent)
    {
        // Returning true lets the detector keep tracking the rest of the gesture.
        return true;
    }

}
