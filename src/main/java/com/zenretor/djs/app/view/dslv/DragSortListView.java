package com.zenretor.djs.app.view.dslv;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose rows are reordered by dragging: holding a row for the long-press time lifts it,
 * it follows the finger, and lifting the finger over another row tells the adapter (a DropListener
 * or an ItemDropListener) to move it there.
 */
public class DragSortListView extends ListView {
	private final int touchSlop;
	private final Runnable startDrag = new Runnable() {
		@Override
		public void run() {
			startDrag();
		}
	};
	private DropListener dropListener;
	private ItemDropListener itemDropListener;
	private boolean dragging;
	private View dragView;
	private int dragFrom = INVALID_POSITION;
	private float downX;
	private float downY;

	public DragSortListView(Context context) {
		this(context, null);
	}

	public DragSortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		dropListener = adapter instanceof DropListener ? (DropListener) adapter : null;
		itemDropListener = adapter instanceof ItemDropListener ? (ItemDropListener) adapter : null;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (dragging) {
			if (action == MotionEvent.ACTION_MOVE) {
				dragView.setTranslationY(ev.getY() - downY);
			} else if (action == MotionEvent.ACTION_UP) {
				drop(targetPosition(ev.getY()));
			} else if (action == MotionEvent.ACTION_CANCEL) {
				drop(dragFrom);
			}
			return true;
		}
		if (action == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			dragFrom = pointToPosition((int) downX, (int) downY);
			if (dragFrom != INVALID_POSITION) {
				postDelayed(startDrag, ViewConfiguration.getLongPressTimeout());
			}
		} else if (action != MotionEvent.ACTION_MOVE || Math.abs(ev.getX() - downX) > touchSlop
				|| Math.abs(ev.getY() - downY) > touchSlop) {
			removeCallbacks(startDrag);
		}
		return super.dispatchTouchEvent(ev);
	}

	private void startDrag() {
		dragView = getChildAt(dragFrom - getFirstVisiblePosition());
		if (dragView == null) {
			return;
		}
		dragging = true;
		// The row and the list forget the press, so no click or scroll follows the drag.
		long now = SystemClock.uptimeMillis();
		MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, downX, downY, 0);
		super.dispatchTouchEvent(cancel);
		cancel.recycle();
		dragView.setAlpha(0.6f);
	}

	// The row under y, judged by layout bounds so the lifted row itself does not count.
	private int targetPosition(float y) {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			if (y < getChildAt(i).getBottom()) {
				return getFirstVisiblePosition() + i;
			}
		}
		return getFirstVisiblePosition() + count - 1;
	}

	private void drop(int to) {
		dragging = false;
		dragView.setTranslationY(0);
		dragView.setAlpha(1f);
		if (to != dragFrom && to >= 0 && to < getCount()) {
			if (dropListener != null) {
				dropListener.drop(dragFrom, to);
			}
			if (itemDropListener != null) {
				itemDropListener.onDrop(dragFrom, to);
			}
		}
	}
}
