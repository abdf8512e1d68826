/*
 * Shows a table of rows whose first column stays fixed while the other columns scroll sideways
 * together with a separate header row. attachHeader moves the list and the header view into a new
 * vertical layout and stores the column width, visible column count and content width in
 * touchState. onTouchEvent then sorts each gesture into a vertical scroll, a horizontal drag, a
 * swipe fling, a tap or a long press. Horizontal movement goes through scrollHeaderBy, and
 * syncHeaderScroll snaps the result to a column edge. The list keeps itself as ListView's scroll
 * listener and passes calls on to the user's listener.
 */
package com.zenretor.djs.app.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenretor.djs.log.Logger2;
import com.lorsaren.dianzheng.R;

public class MarketListView extends ListView implements AbsListView.OnScrollListener {
	/**
	 * Static, so every instance shares it, and each construction reloads it; used as the left
	 * label background when columns are hidden to the left.
	 */
	private static Drawable leftHeaderIcon;

	private static Drawable rightHeaderIcon;
	protected TextView leftLabel;
	/**
	 * Gets forwarded calls from onScroll and onScrollStateChanged, because ListView's real
	 * listener is always this list.
	 */
	private AbsListView.OnScrollListener userScrollListener;

	protected TextView rightLabel;
	/**
	 * The layout attachHeader built; non-null means the list is already wrapped, so a second
	 * attach removes this wrapper rather than the list alone.
	 */
	private ViewGroup wrapperLayout;
	private RefreshableView2 refreshView;
	private Handler uiHandler;
	private LongPressTask longPressTask;
	HeaderListener headerListener;
	SortCallback sortCallback;
	ScrollCallback scrollCallback;
	Drawable pressedOverlay;
	Drawable overlayDrawable;
	SortableTextView firstHeaderCell;
	ListHeaderHelper headerHolder;
	private ViewGroup headerContainer;
	int[] sortTypes;
	private Drawable neutralIcon;
	private Drawable rightArrowIcon;
	private Drawable leftArrowIcon;
	private Drawable upIcon;
	private Drawable downIcon;
	private TapTask tapTask;
	private AdapterView.OnItemClickListener internalItemClickListener;
	AdapterView.OnItemLongClickListener internalItemLongClickListener;
	/**
	 * Fallback width in pixels until attachHeader replaces it with the header helper's column
	 * width; it is the unit for snapping and for content width.
	 */
	protected int columnWidth;
	private int screenWidth;
	/**
	 * Set by performLongPress; in scroll mode 0 it stops later moves from dragging and makes
	 * ACTION_UP skip the tap.
	 */
	boolean longPressTriggered;
	/**
	 * Set once a move turns into a scroll in either direction; it stops the release from counting
	 * as a tap.
	 */
	boolean scrolledHorizontally;
	private boolean horizontalScrollActive;
	private boolean headerReady;
	/**
	 * How many columns fit beside the fixed column, rounded; syncHeaderScroll uses it to tell
	 * whether columns remain to the right.
	 */
	private int visibleColumnCount;
	/**
	 * Set to true by every constructor; while true, only the second child of each row scrolls and
	 * the first row child or header cell is taken as the fixed column.
	 */
	private boolean hasFixedColumn;
	private boolean headerInitialized;
	/**
	 * Per-gesture and scroll geometry shared by the touch, scroll and snapping code: down and last
	 * points, move count, flags, viewport width, content width and the current horizontal offset.
	 */
	TouchState touchState;
	private FlingTask flingTask;
	AdapterView.OnItemClickListener userItemClickListener;
	AdapterView.OnItemLongClickListener userItemLongClickListener;
	/**
	 * After a touch that stops a fling, every later event of that gesture is ignored until
	 * ACTION_UP clears this.
	 */
	private boolean consumeTouch;
	private int blueTextColor;
	/**
	 * 0 lets a drag scroll sideways only before a long press fires; 1 lets it scroll only after
	 * one.
	 */
	private int scrollMode = 0;

	/**
	 * All three constructors set the same defaults and then call init.
	 */
	public MarketListView(Context context) {
		super(context);
		screenWidth = 0;
		longPressTriggered = false;
		scrolledHorizontally = false;
		horizontalScrollActive = false;
		visibleColumnCount = 0;
		headerReady = false;
		sortCallback = null;
		scrollCallback = null;
		pressedOverlay = new ColorDrawable(0xdd414141);
		overlayDrawable = new ColorDrawable(Color.BLACK);
		headerContainer = null;
		firstHeaderCell = null;
		headerHolder = null;
		sortTypes = null;
		neutralIcon = null;
		rightArrowIcon = null;
		leftArrowIcon = null;
		upIcon = null;
		downIcon = null;
		tapTask = null;
		uiHandler = new Handler();
		touchState = new TouchState();
		flingTask = null;
		hasFixedColumn = true;
		headerInitialized = false;
		consumeTouch = false;
		columnWidth = 75;
		blueTextColor = -1;
		leftLabel = null;
		rightLabel = null;
		wrapperLayout = null;
		refreshView = null;
		init(context);
	}

	public MarketListView(Context context, AttributeSet attributeset) {
		super(context, attributeset);
		screenWidth = 0;
		longPressTriggered = false;
		scrolledHorizontally = false;
		horizontalScrollActive = false;
		visibleColumnCount = 0;
		headerReady = false;
		sortCallback = null;
		scrollCallback = null;
		pressedOverlay = new ColorDrawable(0xdd414141);
		overlayDrawable = new ColorDrawable(Color.BLACK);
		headerContainer = null;
		firstHeaderCell = null;
		headerHolder = null;
		sortTypes = null;
		neutralIcon = null;
		rightArrowIcon = null;
		leftArrowIcon = null;
		upIcon = null;
		downIcon = null;
		tapTask = null;
		uiHandler = new Handler();
		touchState = new TouchState();
		flingTask = null;
		hasFixedColumn = true;
		headerInitialized = false;
		consumeTouch = false;
		columnWidth = 75;
		blueTextColor = -1;
		leftLabel = null;
		rightLabel = null;
		wrapperLayout = null;
		refreshView = null;
		init(context);
	}

	public MarketListView(Context context, AttributeSet attributeset, int defStyle) {
		super(context, attributeset, defStyle);
		screenWidth = 0;
		longPressTriggered = false;
		scrolledHorizontally = false;
		horizontalScrollActive = false;
		visibleColumnCount = 0;
		headerReady = false;
		sortCallback = null;
		scrollCallback = null;
		pressedOverlay = new ColorDrawable(0xdd414141);
		overlayDrawable = new ColorDrawable(Color.BLACK);
		headerContainer = null;
		firstHeaderCell = null;
		headerHolder = null;
		sortTypes = null;
		neutralIcon = null;
		rightArrowIcon = null;
		leftArrowIcon = null;
		upIcon = null;
		downIcon = null;
		tapTask = null;
		uiHandler = new Handler();
		touchState = new TouchState();
		flingTask = null;
		hasFixedColumn = true;
		headerInitialized = false;
		consumeTouch = false;
		columnWidth = 75;
		blueTextColor = -1;
		leftLabel = null;
		rightLabel = null;
		wrapperLayout = null;
		refreshView = null;
		init(context);
	}

	/**
	 * Loads the arrow drawables and reads the screen width, which computeHeaderOffset starts from.
	 */
	private void init(Context context) {
		leftHeaderIcon = context.getResources().getDrawable(
				R.drawable.ic_header_left);
		rightHeaderIcon = context.getResources().getDrawable(
				R.drawable.ic_header_right);
		blueTextColor = context.getResources().getColor(
				R.color.blueText);
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		// Goes through super because setOnScrollListener is overridden to store the user's
		// listener instead.
		super.setOnScrollListener(this);
		setSelectionAfterHeaderView();
		// The row selector is transparent when the window or the view has no focus.
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[] { -android.R.attr.state_window_focused },
				new ColorDrawable(Color.TRANSPARENT));
		drawable.addState(new int[] { -android.R.attr.state_focused }, new ColorDrawable(
				Color.TRANSPARENT));
		setSelector(drawable);
		internalItemClickListener = new ItemClickHandler(this);
		internalItemLongClickListener = new ItemLongClickHandler(this);
		longPressTask = new LongPressTask(this);
	}

	/**
	 * A label that gets a drawable fades in over 500 ms; passing null clears it at once. Scroll
	 * steps call this often, so the fade restarts each time.
	 */
	private void setHeaderBackgrounds(Drawable leftDrawable,
			Drawable rightDrawable) {
		if (leftLabel != null) {
			if (leftDrawable != null) {
				leftLabel.startAnimation(createFadeInAnimation());
			}
			leftLabel.setBackgroundDrawable(leftDrawable);
		}
		if (rightLabel != null) {
			if (rightDrawable != null) {
				rightLabel.startAnimation(createFadeInAnimation());
			}
			rightLabel.setBackgroundDrawable(rightDrawable);
		}
	}

	// Marks the touch as a long press and reports the row under the given point.
	static void performLongPress(MarketListView view, int x, int y) {
		// Run from the long-press task about 700 ms after ACTION_DOWN unless a move or release
		// removed it first.
		view.longPressTriggered = true;
		// pointToPosition returns a negative position below the last row or on an empty list; that
		// point hits no row, so nothing is reported.
		int position = view.pointToPosition(x, y);
		View itemView = view.getItemView(position);
		if (itemView != null && position != INVALID_POSITION) {
			view.internalItemLongClickListener.onItemLongClick(view, itemView,
					position, itemView.getId());
		}
		if (view.headerListener != null) {
			HeaderListener headerListener = view.headerListener;
		}
	}

	/**
	 * Gives the on-screen child for a visible position by counting from the first visible one; for
	 * example, first visible 10 and index 12 gives child 2. A negative index gives the first
	 * child, and an off-screen index asks the adapter for a new view with no view to reuse.
	 */
	final View getItemView(int index) {
		int firstVisibleItem = getFirstVisiblePosition();
		int lastVisibleItem = (firstVisibleItem + getChildCount()) - 1;
		View itemView = null;
		if (index < 0) {
			itemView = getChildAt(0);
		} else if (firstVisibleItem <= index && index <= lastVisibleItem) {
			itemView = getChildAt(index - firstVisibleItem);
		} else {
			itemView = getAdapter().getView(index, null, this);
		}
		return itemView;
	}

	private void cancelTapTask() {
		if (tapTask != null) {
			TapTask tapTask = this.tapTask;
		}
	}

	/**
	 * Runs at the start and end of each gesture so that a long press or scroll left over from one
	 * gesture cannot block the tap in the next.
	 */
	private void resetTouchState() {
		touchState.moved = false;
		touchState.moveCount = 0;
		longPressTriggered = false;
		scrolledHorizontally = false;
		if (headerListener != null) {
			HeaderListener headerListener = this.headerListener;
		}
	}

	/**
	 * Drops the long press that ACTION_DOWN posted for 700 ms later.
	 */
	private void cancelLongPressTask() {
		uiHandler.removeCallbacks(longPressTask);
	}

	/**
	 * onTouchEvent treats a non-null flingTask as a fling still running, so clearing it here ends
	 * that state; the header is snapped to a column first.
	 */
	final void cancelFling() {
		if (flingTask != null) {
			uiHandler.removeCallbacks(flingTask);
			touchState.flingTriggered = false;
			syncHeaderScroll();
			flingTask = null;
		}
	}

	private static Animation createFadeInAnimation() {
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
		alphaAnimation.setDuration(500L);
		return alphaAnimation;
	}

	/**
	 * Width of the scrolling area: the screen width minus the fixed column, measured from the
	 * first row or else the first header cell, and kept in touchState.headerOffset while it is
	 * non-zero. For example, screen 720 and fixed column 180 give 540. With no rows and no header
	 * the full screen width is kept.
	 */
	private int computeHeaderOffset() {
		if (touchState.headerOffset == 0) {
			touchState.headerOffset = screenWidth;
			if (getChildAt(0) != null) {
				int fixedColumnWidth = 0;
				if (hasFixedColumn) {
					fixedColumnWidth = ((ViewGroup) getChildAt(0)).getChildAt(0)
							.getMeasuredWidth();
				}
				touchState.headerOffset -= fixedColumnWidth;
			} else if (headerContainer != null) {
				int fixedColumnWidth = 0;
				if (hasFixedColumn) {
					fixedColumnWidth = headerContainer.getChildAt(0).getMeasuredWidth();
				}
				touchState.headerOffset -= fixedColumnWidth;
			}
		}
		return touchState.headerOffset;
	}
	
	/**
	 * Paints each header cell for its sort code: 0 disabled; 1, 4 and 5 enabled with no order; 2
	 * down; 3 up. Slot 0 is the fixed first cell, and slot i from 1 on is the first child of
	 * header container child i-1.
	 */
	final void updateHeaderCells() {
		if(sortTypes == null){
			this.setSortTypes(null, null, null, null);
		}
		// Slots past the header cells have no cell to update.
		int length = Math.min(sortTypes.length, headerContainer.getChildCount() + 1);

		for (int i = 0; i < length; ++i) {
			int sortType = sortTypes[i];
			SortableTextView headerCell;

			switch (i) {
			case 0:
				if (firstHeaderCell != null) {
					headerCell = firstHeaderCell;

					if (neutralIcon != null) {
						// Fixed pixel sizes: the neutral icon is 20 by 20 and the arrows are 20 by
						// 40.
						neutralIcon.setBounds(0, 0, 20, 20);
					}

					if (leftArrowIcon != null) {
						leftArrowIcon.setBounds(0, 0, 20, 40);
					}

					if (rightArrowIcon != null) {
						rightArrowIcon.setBounds(0, 0, 20, 40);
					}

					switch (sortType) {
					case 0:
						headerCell.setSortState(ButtonState.DISABLE);
						break;
					case 1:
					case 4:
					case 5:
						headerCell.setSortState(ButtonState.ENABLE);
						headerCell.setGravity(Gravity.BOTTOM);
						headerCell.setNameTextColor(getResources().getColor(
								R.color.taxis_page_menu));
						headerCell.setBackgroundColor(Color.TRANSPARENT);
						break;
					case 2:
						headerCell.setSortState(ButtonState.DOWN);
						headerCell.setNameTextColor(blueTextColor);
						headerCell.setBackgroundDrawable(downIcon);
						break;
					case 3:
						headerCell.setSortState(ButtonState.UP);
						headerCell.setNameTextColor(blueTextColor);
						headerCell.setBackgroundDrawable(upIcon);
						break;
					}
				}
				break;
			default:
				// Each header column is a LinearLayout whose first child is the sortable cell, so
				// slot i reads container child i-1.
				headerCell = (SortableTextView) ((LinearLayout) headerContainer
						.getChildAt(i - 1)).getChildAt(0);

				if (neutralIcon != null) {
					neutralIcon.setBounds(0, 0, 20, 20);
				}

				if (leftArrowIcon != null) {
					leftArrowIcon.setBounds(0, 0, 20, 40);
				}

				if (rightArrowIcon != null) {
					rightArrowIcon.setBounds(0, 0, 20, 40);
				}

				switch (sortType) {
				case 0:
					headerCell.setSortState(ButtonState.DISABLE);
					break;
				case 1:
				case 4:
				case 5:
					headerCell.setSortState(ButtonState.ENABLE);
					headerCell.setGravity(Gravity.BOTTOM);
					headerCell.setNameTextColor(getResources().getColor(
							R.color.taxis_page_menu));
					headerCell.setBackgroundColor(Color.TRANSPARENT);
					break;
				case 2:
					headerCell.setSortState(ButtonState.DOWN);
					headerCell.setNameTextColor(blueTextColor);
					headerCell.setBackgroundDrawable(downIcon);
					break;
				case 3:
					headerCell.setSortState(ButtonState.UP);
					headerCell.setNameTextColor(blueTextColor);
					headerCell.setBackgroundDrawable(upIcon);
					break;
				}

				break;
			}
		}
	}

	/**
	 * Snaps the header and rows to a column boundary after a drag. For example, with column width
	 * 75 and scrollX 160: the remainder is 10. If more columns remain to the right, it scrolls
	 * back 10; otherwise it goes forward 65 (six steps of 10, then 5). Each step goes through
	 * scrollHeaderBy, so clamping and row sync apply. The arrow checks below use the scroll
	 * position after the snap.
	 */
	protected final void syncHeaderScroll() {
		try {
			// Does nothing until attachHeader has set both flags.
			if ((this.headerContainer != null) && (this.headerReady)
					&& (this.headerInitialized)) {
				int gap = this.columnWidth;
				int currentX = this.headerContainer.getScrollX();
				int left = currentX / gap;
				int remainder = currentX % gap;
				int count = this.headerContainer.getChildCount();
				int maxStep;
				// Columns remain to the right when the left column index plus the visible count is
				// below the column count; for example, 3 + 4 < 8.
				if ((left + this.visibleColumnCount < count)
						&& (remainder < gap / 2)) {
					for (int step = 0; step < remainder / 10; step++) {
						scrollHeaderBy(-10);
					}
					scrollHeaderBy(-remainder % 10);
				} else {
					maxStep = gap - remainder;
					for (int step = 0; step < maxStep / 10; step++) {
						scrollHeaderBy(10);
					}
					scrollHeaderBy(maxStep % 10);
				}
				// No arrows when the viewport is as wide as the content. Within 10 px of the left
				// edge, only the right arrow shows; at the right end, only the left arrow shows;
				// anywhere else, both show.
				if (this.computeHeaderOffset() != this.touchState.contentWidth) {
					if (this.headerContainer.getScrollX() <= 10) {
						this.setHeaderBackgrounds(null,
								rightHeaderIcon);
					} else if (this.computeHeaderOffset() + this.headerContainer.getScrollX() >= this.touchState.contentWidth) {
						this.setHeaderBackgrounds(leftHeaderIcon, null);
					} else {
						this.setHeaderBackgrounds(leftHeaderIcon,
								rightHeaderIcon);
					}
				} else {
					this.setHeaderBackgrounds(null, null);
				}
			}
		} catch (Exception e) {
			Log.e("MarketListView", "调整表头位置异常，原因是：" + e.toString(), e);
		}
	}

	/**
	 * Clamps the move so the header scroll stays between 0 and content width minus viewport width.
	 * For example, content 600, viewport 540 and scrollX 50 with +20 gives 50 + 20 + 540 = 610, so
	 * the move is cut to 10.
	 */
	protected final void scrollHeaderBy(int offsetX) {
		try {
			int contentWidth = this.touchState.contentWidth;
			int currentX = this.headerContainer.getScrollX();
			int headerWidth = this.computeHeaderOffset();
			if (currentX + offsetX <= 0) {
				offsetX = -currentX;
				this.setHeaderBackgrounds(null, rightHeaderIcon);
			} else if (currentX + offsetX + headerWidth >= contentWidth) {
				offsetX = contentWidth - headerWidth - currentX;
				this.setHeaderBackgrounds(leftHeaderIcon, null);
			} else if (offsetX != 0) {
				this.setHeaderBackgrounds(null, null);
			}

			TouchState touchState = this.touchState;
			// The offset is kept as an absolute value so each visible row can be set with
			// scrollTo, whatever scroll a reused row view held before. The header is moved by the
			// same amount, which keeps the two equal.
			touchState.scrollOffset += offsetX;
			int children = this.getChildCount();

			// Only rows on screen are moved; other rows match once this runs again after they
			// show.
			for (int i = 0; i < children; ++i) {
				ViewGroup viewGroup = (ViewGroup) this.getChildAt(i);
				View scrolledView = viewGroup;
				if (this.hasFixedColumn) {
					scrolledView = viewGroup.getChildAt(1);
				}

				if (scrolledView.getScrollX() != this.touchState.scrollOffset) {
					scrolledView.scrollTo(this.touchState.scrollOffset, 0);
				}
			}

			this.headerContainer.scrollBy(offsetX, 0);
			this.requestLayout();
		} catch (Exception e) {
			Log.e("MarketListView", "无法调整滚动条，原因是：" + e.getMessage(), e);
		}

	}

	public final void setHeaderOverlay(Drawable drawable) {
		overlayDrawable = drawable;
	}

	/**
	 * Puts a vertical layout at the list's old index in its parent, with the header on top and the
	 * list below. The list goes inside a new FrameLayout, or straight into refreshableView, which
	 * then is the wrapper itself. The list must already have a parent; any failure is logged and
	 * the header values below are still read.
	 */
	public final void attachHeader(ListHeaderHelper headerHelper,
			RefreshableView2 refreshableView) {
		if (headerHelper != null) {
			try {
				Context context = getContext();
				ViewGroup parentView;
				int viewIndex;

				LinearLayout linearLayout;
				ViewGroup frameLayout;

				parentView = (ViewGroup) getParent();
				viewIndex = parentView.indexOfChild(this);
				// On a repeat call, the old wrapper is removed and the list's current holder is
				// emptied so the list can be added again.
				if (wrapperLayout == null) {
					parentView.removeView(this);
				} else {
					parentView = (ViewGroup) wrapperLayout.getParent();
					viewIndex = parentView.indexOfChild(wrapperLayout);
					parentView.removeView(wrapperLayout);
					((ViewGroup) getParent()).removeAllViews();
				}

				// A view can have only one parent, so the header leaves its old one; an error
				// here, such as no parent, is ignored.
				try {
					((ViewGroup) headerHelper.getHeaderView().getParent())
							.removeAllViews();
				} catch (Exception ignored) {
				}

				if (refreshableView != null) {
					this.refreshView = refreshableView;
					linearLayout = refreshableView;
				} else {
					linearLayout = new LinearLayout(context);
					linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT));
				}

				linearLayout.setOrientation(LinearLayout.VERTICAL);
				LinearLayout container = new LinearLayout(context);
				container.setOrientation(LinearLayout.VERTICAL);
				container.addView(headerHelper.getHeaderView(),
						new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				linearLayout.addView(container);
				frameLayout = null;
				// With a refreshable view, the list itself is the child added under the header.
				if (refreshableView != null) {
					frameLayout = this;
				}

				if (refreshableView == null) {
					frameLayout = new FrameLayout(context);
					frameLayout
							.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
					((FrameLayout) frameLayout).addView(this);
				}

				linearLayout.addView(frameLayout);
				parentView.addView(linearLayout, viewIndex);
				wrapperLayout = linearLayout;
			} catch (Exception e) {
				e.printStackTrace();
				Log.d("MarketListView", "重新布局ListView出现异常。", e);
			}

			headerHelper.setOverlay(pressedOverlay);
			this.firstHeaderCell = headerHelper.getFirstCell();
			this.headerContainer = headerHelper.getContainer();
			this.columnWidth = headerHelper.getColumnWidth();
			// Room left beside the header helper's width. For example, 720 - 180 = 540, and 540 /
			// 75 = 7.2 rounds to 7 visible columns.
			int remainingWidth = this.screenWidth - headerHelper.getWidth();
			this.visibleColumnCount = Math.round((float) remainingWidth
					/ this.columnWidth);
			this.touchState.headerOffset = remainingWidth;
			// Counts all header columns, visible or not; for example, 10 × 75 = 750.
			this.touchState.contentWidth = this.columnWidth
					* this.headerContainer.getChildCount();
			this.leftLabel = headerHelper.getLeftLabel();
			this.rightLabel = headerHelper.getRightLabel();
			this.headerReady = true;
			this.headerInitialized = true;
			this.headerHolder = headerHelper;
		}

	}

	public final void setSortCallback(SortCallback callback) {
		sortCallback = callback;
	}

	public final void setScrollCallback(ScrollCallback callback) {
		scrollCallback = callback;
	}

	/**
	 * Must follow attachHeader, since headerContainer is read before anything else. Codes are
	 * copied into an array at least one longer than the cell count, and the gap is filled with 0
	 * (disabled). For example, 6 cells and 3 codes give 7 slots, with slots 3 to 6 disabled. A
	 * null array only replaces the icons and keeps the previous codes.
	 */
	public final void setSortTypes(int[] sortTypes, Drawable neutralIcon,
			Drawable leftArrowIcon, Drawable rightArrowIcon) {
		this.neutralIcon = neutralIcon;
		this.rightArrowIcon = rightArrowIcon;
		this.leftArrowIcon = leftArrowIcon;
		this.upIcon = null;
		this.downIcon = null;
		int length = this.headerContainer.getChildCount();
		if (sortTypes != null) {
			length = length + 1;
			int typesLength = sortTypes.length;
			this.sortTypes = new int[length > typesLength ? length
					: typesLength];

			for (int i = 0; i < typesLength; ++i) {
				this.sortTypes[i] = sortTypes[i];
			}

			int cellCount = headerContainer.getChildCount();
			for (int i = 0; i < cellCount; i++) {
				LinearLayout header = (LinearLayout) headerContainer
						.getChildAt(i);
				SortableTextView textview = (SortableTextView) header
						.getChildAt(0);
				// The index passed is i + 1 so that it matches the cell's slot in sortTypes.
				textview.setOnClickListener(new HeaderCellClickListener(MarketListView.this,i+1,textview));
			}
			
			if (this.firstHeaderCell != null) {
				this.firstHeaderCell
						.setOnClickListener(new SortHeaderClickListener(this));
			}

			updateHeaderCells();
		}
	}

	/**
	 * Returns the handler made at construction, which the long-press and fling tasks are posted
	 * to.
	 */
	@Override
	public Handler getHandler() {
		return this.uiHandler;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (this.userScrollListener != null) {
			this.userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}

		if ((this.touchState.scrollState != OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || firstVisibleItem == 0)
				&& (this.touchState.scrollState != OnScrollListener.SCROLL_STATE_FLING || firstVisibleItem != 0
						|| getLastVisiblePosition() == totalItemCount - 1)
				&& (this.touchState.scrollState != OnScrollListener.SCROLL_STATE_FLING || firstVisibleItem == 0
						|| getLastVisiblePosition() != totalItemCount - 1)
				&& this.touchState.scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
				&& firstVisibleItem != 0 && scrollCallback != null) {
			scrollCallback.onScrolling(firstVisibleItem, getLastVisiblePosition());
		}

	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
	}

	/**
	 * Stores the state in touchState for onScroll. Going idle clears horizontalScrollActive, and
	 * going idle at the top reports rows 0 through the last visible one to onScrollFinished.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (this.userScrollListener != null) {
			this.userScrollListener.onScrollStateChanged(view, scrollState);
		}

		this.touchState.scrollState = scrollState;
		switch (scrollState) {
		case SCROLL_STATE_IDLE:
			this.horizontalScrollActive = false;
			break;
		default:
			break;
		}

		if (scrollState == SCROLL_STATE_IDLE && this.getFirstVisiblePosition() == 0 && scrollCallback != null) {
			scrollCallback.onScrollFinished(0, this.getLastVisiblePosition());
			this.getCount();
		}
	}

	/**
	 * Handles every gesture by hand. ACTION_DOWN schedules the long press. Moves are sorted into
	 * vertical scrolls, which go to ListView, or horizontal drags, which go to scrollHeaderBy.
	 * ACTION_UP picks a fling, a snap or a tap.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent motionevent) {
		try {
		// With no content width yet, it is worked out from the visible header columns, for example
		// 8 × 75 = 600; with no header it stays 0 and this runs again on each event.
		if (touchState.contentWidth == 0) {
			TouchState touchState = this.touchState;
			int visibleColumnCount = 0;
			if (headerContainer != null) {
				int count = headerContainer.getChildCount();

				for (int i = 0; i < count; ++i) {
					if (headerContainer.getChildAt(i).getVisibility() == View.VISIBLE) {
						++visibleColumnCount;
					}
				}
			}
			touchState.contentWidth = columnWidth * visibleColumnCount;
		}

		View itemView;
		// A touch during a fling stops the fling and swallows the rest of that gesture.
		if (flingTask != null) {
			consumeTouch = true;
			cancelFling();
			cancelTapTask();
			return true;
		} else if (consumeTouch) {
			if (motionevent.getAction() == MotionEvent.ACTION_UP) {
				consumeTouch = false;
			}
			cancelTapTask();
			return false;
		} else {
			switch (motionevent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				this.touchState.downX = motionevent.getX();
				this.touchState.downY = motionevent.getY();
				this.touchState.lastX = this.touchState.downX;
				this.resetTouchState();
				this.cancelLongPressTask();
				this.longPressTask.setDownPosition(motionevent.getX(),
						motionevent.getY());
				// ListView also gets the down event so it can start tracking in case the gesture
				// becomes a vertical scroll.
				this.uiHandler.postDelayed(this.longPressTask, 700L);
				super.onTouchEvent(motionevent);
				this.cancelTapTask();
				return true;
			case MotionEvent.ACTION_UP:
				this.cancelLongPressTask();
				// In mode 0, a gesture that became a long press ends with no tap and no snap.
				if (this.scrollMode == 0 && this.longPressTriggered) {
					this.resetTouchState();
					this.cancelTapTask();
					return false;
				}

				int absDx = Math.abs((int) ((int) motionevent.getX() - this.touchState.downX));
				int absDy = Math.abs((int) ((int) motionevent.getY() - this.touchState.downY));
				// A quick swipe: 2 to 7 move events, at least 25 px sideways, and no fling yet in
				// this gesture.
				if (this.touchState.moveCount >= 2
						&& this.touchState.moveCount < 8 && absDx >= 25
						&& this.touchState.moved
						&& !this.touchState.flingTriggered) {
					float moveX = motionevent.getX() - this.touchState.downX;
					float moveY = motionevent.getY() - this.touchState.downY;
					double distance = Math.sqrt(moveX * moveX + moveY * moveY);

					boolean horizontalSwipe;
					// Horizontal enough when vertical travel over distance is at most 0.886; for
					// example, 60 right and 80 down gives 80 / 100 = 0.8.
					if (Math.abs(moveY / distance) <= 0.886D) {
						horizontalSwipe = true;
					} else {
						horizontalSwipe = false;
					}

					if (horizontalSwipe && this.headerReady && this.headerContainer != null) {
						this.touchState.flingTriggered = true;
						int deltaX = (int) (motionevent.getX() - this.touchState.downX);
						boolean leftward = deltaX < 0;
						deltaX = Math.abs(deltaX);
						float density = this.getContext().getResources()
								.getDisplayMetrics().density;
						// The speed depends on sideways distance and is scaled by screen density;
						// for example, 200 px gives 60, and at density 2 the fling gets 120.
						byte speed = 50;
						if (deltaX > 0 && deltaX <= 150) {
							speed = 50;
						} else if (deltaX > 150 && deltaX <= 210) {
							speed = 60;
						} else if (deltaX > 210 && deltaX <= 280) {
							speed = 70;
						} else if (deltaX > 280 && deltaX <= 360) {
							speed = 80;
						} else if (deltaX > 360 && deltaX <= 450) {
							speed = 90;
						} else if (deltaX > 450) {
							speed = 100;
						}

						this.flingTask = new FlingTask(this, leftward,
								(int) ((float) speed * density));
						this.uiHandler.post(this.flingTask);
						this.resetTouchState();
						this.cancelTapTask();
						return false;
					}
				}

				if (this.touchState.moved) {
					boolean mostlyVertical;

					float fx = motionevent.getX() - this.touchState.downX;
					float fy = motionevent.getY() - this.touchState.downY;
					double dist = Math.sqrt(fx * fx + fy * fy);
					// Counts as vertical when sideways travel over distance is at most 0.5; for
					// example, 20 right and 100 down gives about 0.2. At 25 px or more down,
					// ListView gets the release for its own fling.
					if (Math.abs(fx / dist) <= 0.5D) {
						mostlyVertical = true;
					} else {
						mostlyVertical = false;
					}

					if (mostlyVertical && absDy >= 25) {
						this.resetTouchState();
						this.cancelTapTask();
						return super.onTouchEvent(motionevent);
					}
				}

				// A slow sideways drag ends by snapping to the nearest column edge.
				if (this.touchState.moved && absDx >= 25) {
					this.syncHeaderScroll();
					this.resetTouchState();
					this.cancelTapTask();
					return false;
				} else {
					// With little or no movement, the header still snaps; the release goes to
					// ListView only if a vertical scroll was under way.
					this.syncHeaderScroll();
					if (this.horizontalScrollActive) {
						this.horizontalScrollActive = false;
						super.onTouchEvent(motionevent);
					}

					// A tap fires only if the gesture neither scrolled nor became a long press.
					if (!this.scrolledHorizontally) {
						if (!this.longPressTriggered) {
							int position = this.pointToPosition((int) motionevent.getX(),
									(int) motionevent.getY());
							// A tap below the last row, or on an empty list, hits no row.
							if (position != INVALID_POSITION) {
								itemView = this.getItemView(position);
								this.internalItemClickListener.onItemClick(this,
										itemView, position, itemView.getId());
							}
						}
					}

					this.resetTouchState();
					this.cancelTapTask();
					return false;
				}
			case MotionEvent.ACTION_MOVE:
				if (this.scrollMode == 0 && this.longPressTriggered) {
					this.cancelTapTask();
					return false;
				}
				this.touchState.moved = true;
				++this.touchState.moveCount;
				// stepX is the move since the last event; the content moves against the finger, so
				// a 12 px move to the left scrolls 12 px right.
				int stepX = (int) (motionevent.getX() - this.touchState.lastX);
				this.touchState.lastX = motionevent.getX();
				// Both sides get 10 added before the checks. For example, 30 left and 5 down gives
				// dx -20 and dy 15: the gesture counts as horizontal (15 / 25 = 0.6), but |dx| is
				// below 25, so nothing scrolls yet.
				int dx = (int) (motionevent.getX() - this.touchState.downX + 10.0F);
				int dy = (int) (motionevent.getY() - this.touchState.downY + 10.0F);
				double length = Math.sqrt((double) (dy * dy + dx * dx));
				double cosX = Math.abs(dx / length);
				double cosY = Math.abs(dy / length);
				// Once a gesture is clearly vertical and at least 25 px long, later move events go
				// to ListView and the long press is dropped.
				if (Math.abs(dy) > Math.abs(dx)) {
					if (cosX <= 0.5D && Math.abs(dy) >= 25 && !this.longPressTriggered) {
						this.scrolledHorizontally = true;
						this.horizontalScrollActive = true;
						this.cancelLongPressTask();
						super.onTouchEvent(motionevent);
					}
				} else if ((this.scrollMode == 1 && this.longPressTriggered || this.scrollMode == 0 && !this.longPressTriggered)
						&& cosY <= 0.886D && Math.abs(dx) >= 25) {
					this.scrolledHorizontally = true;
					this.cancelLongPressTask();
					this.scrollHeaderBy(-stepX);
				}

				this.cancelTapTask();
				return false;
			// A cancelled gesture drops the pending long press and the flags without snapping.
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_OUTSIDE:
				this.cancelLongPressTask();
				this.resetTouchState();
				this.cancelTapTask();
				return false;
			default:
				break;
			}
			cancelTapTask();
		}
		} catch (Exception e) {
			Logger2.ERROR.logErrorDetail("MarketListView",
					"onTouchEvent()方法出现异常，原因是：" + e.toString(), e);
			return false;
		}
		// Other actions, such as extra pointers, fall through to ListView.
		return super.onTouchEvent(motionevent);
	}

	/**
	 * New data starts at the top. The current sideways position is snapped, not reset, and the
	 * header helper's offset goes to 0.
	 */
	@Override
	public void setAdapter(ListAdapter listAdapter) {
		super.setAdapter(listAdapter);
		this.setSelection(0);
		this.syncHeaderScroll();
		this.touchState.lastPosition = -1;
		if (this.headerHolder != null) {
			this.headerHolder.setOffset(0);
		}

	}

	/**
	 * Stored, not handed to AdapterView, so ListView never calls it itself; taps are found in
	 * onTouchEvent and given to internalItemClickListener.
	 */
	@Override
	public void setOnItemClickListener(
			AdapterView.OnItemClickListener onItemClickListener) {
		this.userItemClickListener = onItemClickListener;
	}

	@Override
	public void setOnItemLongClickListener(
			AdapterView.OnItemLongClickListener onItemLongClickListener) {
		this.userItemLongClickListener = onItemLongClickListener;
	}

	/**
	 * ListView keeps this list as its listener; the given one gets each call first in onScroll and
	 * onScrollStateChanged.
	 */
	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		this.userScrollListener = listener;
	}
}
