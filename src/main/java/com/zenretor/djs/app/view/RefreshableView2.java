/*
 * A vertical layout that turns a downward drag on its content into a pull-down header. Child 0 is
 * the header, kept above the top edge by a negative top margin equal to its height. After the
 * first changed layout, the other children send their touches here. Touches are handled only while
 * shouldIntercept finds the content at its top: dragging sets the margin from half the finger
 * distance and picks state 0 or 1, and lifting the finger starts RefreshHeaderTask or
 * HideHeaderTask. The HeaderStateListener hears about state changes and every margin change, and
 * the RefreshCallback can block pulling.
 */
package com.zenretor.djs.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;

public class RefreshableView2 extends LinearLayout implements View.OnTouchListener{
	/**
	 * Negative header height measured in onLayout; a topMargin equal to this value means the
	 * header is fully hidden.
	 */
	int hiddenMargin;
	/**
	 * Starts at 3, the value startRefresh also sets; onTouch uses 0 and 1 while pulling, and while
	 * the state is 2 drags do not move the header.
	 */
	int state = 3;
	RefreshCallback pullChecker;
	HeaderStateListener refreshListener;
	View headerView;
	ViewGroup.MarginLayoutParams headerParams;
	private int touchSlop;
	private float startY;
	private float startX;
	private View contentView;
	/**
	 * 0 after a down event, 2 while moving, 1 after any other action; isIdle reads it.
	 */
	private int moveState = 0;
	/**
	 * The state last reported, so notifyState fires only when the state changes.
	 */
	private int lastState = state;
	private boolean headerLaidOut;
	private boolean horizontalScroll = false;
	/**
	 * When this turns from false to true, startY is reset, so the pull is measured from the point
	 * where the content reached its top.
	 */
	private boolean atTop;
	
	public RefreshableView2(Context context) {
		super(context);
		final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        setOrientation(VERTICAL);
	}

	public RefreshableView2(Context context, AttributeSet attrs) {
		this(context);
	}
	
	/**
	 * State 0 rotates from 180 to 360 degrees, state 1 from 0 to 180, and any other state gives a
	 * zero-degree turn; fillAfter keeps the final angle after the 250 ms run.
	 */
	public static Animation createRotateAnimation(float px, float py, int state){
		float start = 0, end = 0;
		switch(state){
			case 0:
				start = 180.0F;
				end = 360.0F;
				break;
			case 1:
				start = 0.0F;
				end = 180.0F;
				break;
		}
		RotateAnimation rotateAnimation = new RotateAnimation(start, end, px, py);
		rotateAnimation.setDuration(250L);
		rotateAnimation.setFillAfter(true);
		return rotateAnimation;
	}
	
	private boolean shouldIntercept(final MotionEvent evt) {
		boolean canPullNotify = true;
		if(this.pullChecker != null){
			canPullNotify = this.pullChecker.canRefresh();
		}
		if (this.headerView != null && canPullNotify) {
			ListView list = null;
			int i = 0;
			try {
				// Picks the first ListView among the children, if there is one.
				while (i < getChildCount()) {
					if ((getChildAt(i)) instanceof ListView) {
						list = (ListView) getChildAt(i);
						break;
					} else {
						i++;
					}
				}
			} catch (ClassCastException e) {

			}
			if (list != null) {
				final View topChild = list.getChildAt(0);
				if (topChild != null) {
					// The content is at its top only when position 0 is the first visible row and
					// its top edge sits at 0.
					if (list.getFirstVisiblePosition() == 0
							&& topChild.getTop() == 0) {
						if(!this.atTop) this.startY = evt.getRawY();
						this.atTop = true;
					} else {
						// Once scrolled away from the top, a header left partly open snaps
						// straight back to hidden.
						if (this.headerParams.topMargin != this.hiddenMargin) {
							this.headerParams.topMargin = this.hiddenMargin;
							this.headerView.setLayoutParams(this.headerParams);
							this.notifyPositionChanged();
						}
						this.atTop = false;
					}
				} else {
					// An empty list counts as being at the top.
					this.atTop = true;
				}
			} else {
				// In this branch canPullNotify is true, so without a ListView child the content
				// always counts as at the top.
				this.atTop = canPullNotify;
			}
			return this.atTop;
		} else {
			this.atTop = false;
			return this.atTop;
		}
	}
	
	/**
	 * Reports states 0, 1 and 2 only when the state differs from lastState; onTouch updates
	 * lastState right after calling this.
	 */
	final void notifyState() {
		if (this.lastState != this.state) {
			if (this.state == 0) {
				if (this.refreshListener != null) {
					final HeaderStateListener handler = this.refreshListener;
					handler.onStateChanged(0);

				}
			} else if (this.state == 1) {
				if (this.refreshListener != null) {
					final HeaderStateListener handler = this.refreshListener;
					handler.onStateChanged(1);
				}
			} else if (this.state == 2 && this.refreshListener != null) {
				final HeaderStateListener handler = this.refreshListener;
				handler.onStateChanged(2);
			}
		}
	}
	/**
	 * Any exception thrown by the listener is swallowed.
	 */
	final void notifyPositionChanged(){
		try {
			if(this.refreshListener != null){
				HeaderStateListener headerStateListener = this.refreshListener;
				headerStateListener.onRefreshViewBound(this);
			}
		}catch (Exception e) {}
	}
	
	
	/**
	 * onLayout calls this once the header has first been measured.
	 */
	public final void startRefresh(){
		this.state = 3;
		final HideHeaderTask hideHeaderTask = new HideHeaderTask(this);
        hideHeaderTask.execute(new Void[0]);
	}

	
	public final void setHeaderView(final View headerView) {
		if (this.headerView != null) {
			this.removeView(this.headerView);
		}
		this.headerView = headerView;
		// Reset so that the next changed layout measures the new header and sets up touch handling
		// again.
		this.headerLaidOut = false;
		this.addView(this.headerView, 0);
	}
	
	public final void setRefreshListener(final HeaderStateListener refreshListener) {
		this.refreshListener = refreshListener;
	}
	
	public final void setPullChecker(final RefreshCallback pullChecker) {
		this.pullChecker = pullChecker;
	}

	// Pause between two 20 px steps of the header animations.
	static void pauseBetweenSteps() {
		try {
			Thread.sleep(10L);
		} catch (InterruptedException e) {
		}
	}
	
	public final boolean isHeaderVisible() {
		try {
			// Three quarters of the height: for a 100 px header n is 75, so a top margin of -70
			// counts as visible and -80 does not. Any exception, such as one thrown before the
			// first layout, gives false.
			final int n = this.headerView.getHeight() * 3 / 4;
			if (this.headerParams.topMargin >= -n) {
				return true;
			}
			return false;
		} catch (Exception ex) {
			return false;
		}
	}
	
	public final boolean isIdle() {
		// True before any touch and after a down or move event; false after any other action until
		// the next down event.
		return this.moveState == 0 || this.moveState == 2;
	}
	@Override
	protected void onLayout(final boolean changed, final int l, final int t, final int r,
			final int b) {
		super.onLayout(changed, l, t, r, b);
		try {
			// Runs once per header, on the first changed layout; if a step throws before
			// headerLaidOut is set, the next changed layout tries again.
			if (changed && !this.headerLaidOut) {
				this.hiddenMargin = -this.headerView.getHeight();
				this.headerParams = (ViewGroup.MarginLayoutParams) this.headerView
						.getLayoutParams();
				this.headerParams.topMargin = this.hiddenMargin;
				this.headerView.setLayoutParams(this.headerParams);
				this.notifyPositionChanged();
				// Child 1 becomes the content view; onTouch later casts it to ListView.
				this.contentView = this.getChildAt(1);
				if (this.contentView != null) {
					this.contentView.setOnTouchListener(this);
				}
				final int childCount = this.getChildCount();
				if (childCount > 2) {
					// Children after the content also send their touches here.
					for (int i = 2; i < childCount; ++i) {
						this.getChildAt(i).setOnTouchListener(this);
					}
				}
				this.headerLaidOut = true;
				startRefresh();
			}
		} catch (Exception ex) {

		}
	}
	@Override
	public boolean onTouch(View view, MotionEvent evt) {
		// Every event is ignored unless the content is at its top and pulling is allowed.
		if (this.shouldIntercept(evt)) {
			switch (evt.getAction()) {
			case MotionEvent.ACTION_DOWN:
				this.startY = evt.getRawY();
				this.startX = evt.getRawX();
				this.horizontalScroll = false;
				this.moveState = 0;
				break;
			case MotionEvent.ACTION_MOVE:
				this.moveState = 2;
				if (!this.horizontalScroll) {
					final int deltaY = (int) (evt.getRawY() - this.startY);
					final int deltaX = (int) Math.abs(evt.getRawX() - this.startX);
					// Only a downward drag, or any drag while the header is partly out, moves the
					// header.
					if (deltaY > 0 || this.headerParams.topMargin > this.hiddenMargin) {
						if (deltaY >= this.touchSlop) {
							// A drag counts as a pull when it is mostly vertical or under 30 px
							// sideways; otherwise the gesture is marked horizontal and ignored
							// until the finger lifts.
							if (deltaX <= deltaY || deltaX < 30) {
								if (this.state != 2) {
									// The state comes from the margin set by the previous move,
									// and then the margin follows half the drag: with a 120 px
									// header and deltaY 300, the margin becomes -120 + 150 = 30,
									// so the next move sets state 1.
									if (this.headerParams.topMargin > 0) {
										this.state = 1;
									} else {
										this.state = 0;
									}
									this.headerParams.topMargin = this.hiddenMargin + deltaY
											/ 2;
									this.headerView.setLayoutParams(this.headerParams);
									this.notifyPositionChanged();
								}
							} else {
								this.horizontalScroll = true;
							}
						}
					}
				}
				break;
			default:
				// Up, cancel and any other action end the gesture: state 1 starts
				// RefreshHeaderTask and state 0 starts HideHeaderTask.
				this.moveState = 1;
				this.horizontalScroll = false;
				if (this.state == 1) {
					final RefreshHeaderTask refreshHeaderTask = new RefreshHeaderTask(this);
					refreshHeaderTask.execute(new Void[0]);
					break;
				} else if (this.state == 0) {
					final HideHeaderTask hideHeaderTask = new HideHeaderTask(this);
		            hideHeaderTask.execute(new Void[0]);
				}
				break;
			}
			// While pulling, the event is consumed and the list loses its pressed and focusable
			// state; if the content is not a ListView, the cast fails and that step is skipped.
			if (this.state == 0 || this.state == 1) {
				this.notifyState();
				try {
					final ListView contentView = (ListView) this.contentView;
					contentView.setPressed(false);
					contentView.setFocusable(false);
					contentView.setFocusableInTouchMode(false);
				} catch (Exception ex) {

				}
				this.lastState = this.state;
				return true; // intercepted
			}
			return false; // pass down
		}
		return false; // ignore
	}
	
}
