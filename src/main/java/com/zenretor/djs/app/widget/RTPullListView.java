/*
 * A ListView with a pull-down refresh header, load-more at the bottom and scroll-state hooks for
 * quote pages. The header is measured once and hidden by a negative top padding equal to its
 * height. onTouchEvent moves it through DONE, PULL_TO_REFRESH, RELEASE_TO_REFRESH and REFRESHING
 * as the finger drags down from the top, and refreshHeaderView redraws it for each state. A
 * release past the threshold calls the refresh listener; callers end the refresh through
 * refreshComplete or refreshHeader, which restore DONE. onScroll stores the visible range that the
 * touch, load-more and timer code read.
 */
package com.zenretor.djs.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorsaren.dianzheng.R;
import com.zenretor.djs.app.adapter.QuoteTaxisAdapter;
import com.zenretor.djs.app.fragment.ActionListener;
import com.zenretor.djs.app.fragment.PullListener;
import com.zenretor.djs.app.fragment.PullRefreshRunnable;
import com.zenretor.djs.app.fragment.PullTimerTask;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

/*
 * 新拉伸Listview
 * */
public class RTPullListView extends ListView implements OnScrollListener {
	private LayoutInflater inflater; 
	private LinearLayout headerView;				//过度拉动区域View
	private TextView lastUpdatedTextView;			//最近更新时间的TextView
	private TextView tipsTextView;					//拉动状态提示
	private ImageView arrowImageView;
	private ProgressBar progressBar;

	private RotateAnimation flipUpAnimation;		//箭头翻转动画
	private RotateAnimation flipDownAnimation;		
	
	private int headerHeight;						//头部View的高度
	private int visibleCount;
	/**
	 * Least row count, header included, for load-more to fire; 0 until setMinLoadCount sets 20.
	 */
	private int minLoadCount = 0;					//最小加载数目
	/**
	 * First visible position from onScroll; position 0 is the header, so 0 means the list is at
	 * its top.
	 */
	int firstVisibleItem;
	private int totalCount;
	private int startY;
	private int scrollState = 0;
	private int lastVisibleItem;
	/**
	 * One of the header states below; starts as DONE.
	 */
	private int state;
	/**
	 * Set on entering RELEASE_TO_REFRESH so that a return to PULL_TO_REFRESH plays the downward
	 * arrow flip once.
	 */
	private boolean flipPending;
	/**
	 * Holds the pending IdleScrollTask during a fling; cancelled and cleared on idle or on the
	 * next fling.
	 */
	private Timer scrollTimer;
	/**
	 * True from a down or move at the top until up or cancel; startY is meaningful only while it
	 * is set.
	 */
	private boolean touching;
	/**
	 * When false, onScroll jumps back to position 0 as soon as row 1 becomes the first visible
	 * item.
	 */
	private boolean keepHeader;
	/**
	 * Pull tracking in onTouchEvent runs only while this is true.
	 */
	private boolean refreshEnabled;
	private OnRefreshListener refreshListener;
	OnScrollCallback scrollCallback;
	private OnLoadMoreListener loadMoreListener;
	/** Quote pages: pull-refresh start/end, and idle-scroll callback while autoRefresh is on. */
	public PullListener pullListener;
	private ActionListener actionListener;
	private boolean autoRefresh = true;
	private static final String tag = "RTPullListView";
	/**
	 * Header states; LOADING blocks both the move transitions and release handling.
	 */
	private static final int RELEASE_TO_REFRESH = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int DONE = 3;
	private static final int LOADING = 4;
	
	public RTPullListView(Context context) {
		super(context);
		initViews(context);
	}

	public RTPullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}
	
	private void initViews(Context context){
		inflater = LayoutInflater.from(context);
		headerView    = (LinearLayout) inflater.inflate(R.layout.pull_listview_header, null);
		
		arrowImageView = (ImageView) headerView.findViewById(R.id.head_arrowImageView);
		progressBar = (ProgressBar) headerView.findViewById(R.id.head_progressBar);
		tipsTextView = (TextView) headerView.findViewById(R.id.head_tipsTextView);
		lastUpdatedTextView = (TextView) headerView.findViewById(R.id.head_lastUpdatedTextView);
		
		// 测量头部View的高度并将其隐藏
		ViewGroup.LayoutParams lp = headerView.getLayoutParams();
	    if (lp == null) {
	        lp = new ViewGroup.LayoutParams(
	                ViewGroup.LayoutParams.MATCH_PARENT, 
	                ViewGroup.LayoutParams.WRAP_CONTENT);
	    }
	    
	    // The header is not attached yet, so it is measured against a zero parent spec: width from
	    // its layout params, height exact if given, otherwise unconstrained to get its natural
	    // height.
	    int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
	    int lpHeight = lp.height;
	    int heightSpec;
	    if (lpHeight > 0) {
	    	heightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
	    } else {
	    	heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
	    }
	    headerView.measure(widthSpec, heightSpec);
	    headerHeight=headerView.getMeasuredHeight();
	    // A negative top padding equal to the height pushes the header fully above the list's top;
	    // pulling later reduces it.
	    headerView.setPadding(0, -1 * headerHeight, 0, 0);
	    headerView.invalidate();
	    
		// Added as not selectable, so the header takes position 0 and cannot be selected or
		// clicked.
		addHeaderView(headerView, null, false);
		setOnScrollListener(this);

		flipUpAnimation=new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(250);
		flipUpAnimation.setFillAfter(true);
		flipDownAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(200);
		flipDownAnimation.setFillAfter(true);
		state = DONE;
		// Pulling does nothing until setOnRefreshListener turns this on.
		refreshEnabled=false;
		keepHeader = true;
	}
	
	/**
	 * Redraws the header for the current state only, so callers set state first. The release state
	 * flips the arrow up, the pull state flips it back only after a release, REFRESHING pins the
	 * header open and DONE hides it again.
	 */
	private void refreshHeaderView() {
		String ss;
		switch (state) {
		case RELEASE_TO_REFRESH:
			arrowImageView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipsTextView.setVisibility(View.VISIBLE);
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.startAnimation(flipUpAnimation);
			ss=getResources().getString(R.string.pull_to_refresh_release_label);
			tipsTextView.setText(ss);
			Log.v(tag, "当前状态，松开刷新");
			break;
		case PULL_TO_REFRESH:
			progressBar.setVisibility(View.GONE);
			tipsTextView.setVisibility(View.VISIBLE);
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.VISIBLE);
			// 是由RELEASE_To_REFRESH状态转变来的
			if (flipPending) {
				flipPending = false;
				arrowImageView.clearAnimation();
				arrowImageView.startAnimation(flipDownAnimation);
			}
			ss=getResources().getString(R.string.pull_to_refresh_pull_label);
			tipsTextView.setText(ss);
			Log.v(tag, "当前状态，下拉刷新");
			break;

		case REFRESHING:
			// Zero padding shows the whole header while the refresh runs, whatever the finger's
			// last position was.
			headerView.setPadding(0, 0, 0, 0);
			progressBar.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.GONE);
			ss=getResources().getString(R.string.pull_to_refresh_refreshing_label);
			tipsTextView.setText(ss);
			lastUpdatedTextView.setVisibility(View.GONE);
			Log.v(tag, "当前状态,正在刷新...");
			break;
		case DONE:
			headerView.setPadding(0, -1 * headerHeight, 0, 0);
			progressBar.setVisibility(View.GONE);
			arrowImageView.clearAnimation();
			arrowImageView.setImageResource(R.drawable.ic_pull_to_refresh);
			ss=getResources().getString(R.string.pull_to_refresh_pull_label);
			tipsTextView.setText(ss);
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			Log.v(tag, "当前状态，done");
			break;
		}
	}


	/**
	 * Exclusive end of the visible range, clamped to the row count. Example: first 8 and 5 visible
	 * give 13, clamped to 10 when there are 10 rows.
	 */
	final int getVisibleEndIndex() {
		int end=firstVisibleItem+visibleCount;
		int total=totalCount;
		if(end>total){
			end=total;
		}
		return  end;
	}

	private void cancelScrollTimer() {
		if (scrollTimer != null) {
			scrollTimer.cancel();
			scrollTimer = null;
		}
	}
	
	/** 获取完数据 */
	public final void refreshComplete(){
		// State goes to DONE before the redraw so the header hides; the time stamp is refreshed,
		// then the list scrolls back to position 0.
		state = DONE;
		// The date pattern is formatted with the China locale and appended to the last-refresh
		// resource text.
		SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.CHINA);
		String s=getResources().getString(R.string.last_refresh_time);
		String date = sdf.format(new Date());
		s=s+date;
		lastUpdatedTextView.setText(s);
		refreshHeaderView();

		invalidateViews();
		setSelection(0);
	}
	
	/** 刷新了listview数据，需要重置刷新时间 */
	public final void setAdapterAndUpdateTime(BaseAdapter adapter){
		SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.CHINA);
		String s=getResources().getString(R.string.last_refresh_time);
		String date = sdf.format(new Date());
		s=s+date;
		lastUpdatedTextView.setText(s);
		// With a header present, ListView wraps this adapter in a HeaderViewListAdapter;
		// getWrappedAdapter unwraps it again.
		super.setAdapter(adapter);
	}
	
	public final void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener){
		loadMoreListener = onLoadMoreListener;
	}
	
	public final void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		refreshListener = onRefreshListener;
		// Setting any listener, even null, turns pull tracking on; release only calls it when it
		// is non-null.
		refreshEnabled=true;
	}
	
	/** A released pull runs PullTimerTask (onRefreshStart); PullRefreshRunnable ends it. */
	public final void setRefreshListener(PullListener listener) {
		pullListener = listener;
		setOnRefreshListener(new OnRefreshListener() {
			public void onRefresh() {
				// post defers the task to the UI thread's queue, so it runs after the current
				// touch event is done.
				post(new PullTimerTask(RTPullListView.this));
			}
		});
	}

	public final void prepareRefresh() {
		// PullRefreshRunnable runs on the UI thread one second later.
		postDelayed(new PullRefreshRunnable(this), 1000);
	}

	public final void refreshHeader() {
		refreshComplete();
		if (pullListener != null) {
			pullListener.onRefreshEnd();
		}
	}

	public final void setScrollListener(ActionListener listener) {
		actionListener = listener;
	}

	public final void setAutoRefresh(boolean autoRefresh) {
		this.autoRefresh = autoRefresh;
	}

	public final void setQuoteAdapter(QuoteTaxisAdapter adapter) {
		setAdapterAndUpdateTime(adapter);
	}

	public final ListAdapter getQuoteAdapter() {
		return getWrappedAdapter();
	}

	public final ListAdapter getWrappedAdapter() {
		ListAdapter adapter = getAdapter();
		// Returns the adapter the caller set, not the header wrapper ListView hands back.
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	public final boolean isRefreshing(){
		return state==REFRESHING;
	}

	public final void showRefreshing(){
		// Opens the header with the spinner without calling any listener; refreshComplete closes
		// it.
		state = REFRESHING;
		refreshHeaderView();
	}
	
	public final void setMinLoadCount() {
		// Load-more then needs at least 20 rows, counting the header.
		minLoadCount = 20;
	}
	
	public void onScroll(AbsListView lv,int firstItem,int visibleItemCount,int totalItemCount){
		firstVisibleItem = firstItem;
		// lastVisibleItem is inclusive: first 3 with 4 visible gives 6.
		lastVisibleItem = firstItem + visibleItemCount - 1;
		visibleCount = visibleItemCount;
		totalCount = totalItemCount;
		if (firstVisibleItem == 1 && !this.keepHeader) {
			this.setSelection(0);
		}
	}

	public void onScrollStateChanged(AbsListView lv,int newState){
		this.scrollState = newState;
		// 加载更多
		if ((this.scrollState == OnScrollListener.SCROLL_STATE_IDLE) && (getLastVisiblePosition() == getCount() - 1) && (getFirstVisiblePosition() != 0) && (getCount() >= this.minLoadCount) && this.loadMoreListener != null) {
			this.loadMoreListener.onLoadMore();
		}
		switch (this.scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			cancelScrollTimer();
			// onCancel is sent on idle only while autoRefresh is on.
			if (this.actionListener != null && this.autoRefresh) {
				this.actionListener.onCancel();
			}
			if (this.scrollCallback != null) {
				getVisibleEndIndex();
			}
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			if (this.scrollCallback != null) {
				getVisibleEndIndex();
			}
			break;
		case OnScrollListener.SCROLL_STATE_FLING:
			// The earlier timer is cancelled first, so each fling leaves one pending task; a
			// cancelled Timer cannot schedule again, hence a new one.
			cancelScrollTimer();
			if (this.scrollTimer == null) {
				this.scrollTimer = new Timer();
			}
			// IdleScrollTask runs on the Timer thread after five seconds unless an idle state
			// cancels it first.
			this.scrollTimer.schedule(new IdleScrollTask(this), 5000L);
			break;
		}
	}
	
	/**
	 * Tracks the pull only while refreshEnabled; every event still goes to ListView's own handling
	 * at the end, so scrolling and clicks keep working.
	 */
	public boolean onTouchEvent(MotionEvent event){
		if (refreshEnabled) {
			switch (event.getAction()) {
			// A parent that takes the gesture over sends a cancel: the pull closes as a short one
			// does on release, and no refresh starts.
			case MotionEvent.ACTION_CANCEL:
				if (state == RELEASE_TO_REFRESH) {
					state = PULL_TO_REFRESH;
				}
			// 此处为用户手指松开
			case MotionEvent.ACTION_UP:
				// ACTION_CANCEL falls through to here after its downgrade. A pull short of the
				// threshold closes; one past it enters REFRESHING, calls the listener and posts
				// DelayedRefreshTask to run on the UI thread five seconds later. The second test
				// sees the state the first one left, so a pull ending in DONE stops there.
				if (state != REFRESHING && state != LOADING) {
					if (state == PULL_TO_REFRESH) {
						state = DONE;
						refreshHeaderView();
						Log.v(tag,"由下拉刷新状态，到done状态");
					}
					if (state == RELEASE_TO_REFRESH) {
						state = REFRESHING;
						refreshHeaderView();
						if(refreshListener!=null){
							refreshListener.onRefresh();
						}
						postDelayed(new DelayedRefreshTask(this), 5000);
						Log.v(tag, "由松开刷新状态，到done状态");
					}
				}
				// Clearing touching lets the next down or move at the top record a new startY.
				touching = false;
				flipPending = false;
				break;
			case MotionEvent.ACTION_DOWN:
				// A pull can start only while the header row is the first visible item; a down
				// lower in the list leaves touching false.
				if (firstVisibleItem == 0 && !touching) {
					touching = true;
					keepHeader = true;
					startY = (int) event.getY();
					Log.v(tag,"在down时候记录当前位置‘");
				}
				break;

			case MotionEvent.ACTION_MOVE:
				final int curY = (int) event.getY();
				// When the down came while scrolled away, the first move after reaching the top
				// becomes the start point.
				if (!touching && (firstVisibleItem == 0)) {
					Log.v(tag, "在move时候记录下位置");
					touching = true;
					startY = curY;
				}
				// Moves are ignored while refreshing. The checks below run in sequence, so one
				// move can change state and set padding together.
				if (state != REFRESHING && touching) {
					if(state!=LOADING){
					if (state == RELEASE_TO_REFRESH) {
						// Selecting position 0 keeps the header row at the top while the finger
						// drags.
						setSelection(0);
						// 往上推了一部分，但还没到位
						if (((curY - startY) / 3 < headerHeight)
								&& (curY - startY) > 0) {
							state = PULL_TO_REFRESH;
							refreshHeaderView();
							Log.v(tag, "由松开刷新状态转变到下拉刷新状态");
						}
						// 一下子推到顶了
						else if (curY - startY <= 0) {
							state = DONE;
							refreshHeaderView();
							Log.v(tag, "由松开刷新状态转变到done状态");
						}
					}
					}
					if(state!=LOADING){
					if (state == PULL_TO_REFRESH) {
						setSelection(0);
						// Same one-third rule: 270 pixels of drag on a 90-pixel header reach the
						// threshold and arm the arrow flip.
						if ((curY - startY) / 3 >= headerHeight) {
							state = RELEASE_TO_REFRESH;
							flipPending = true;
							refreshHeaderView();
							Log.v(tag, "由done或者下拉刷新状态转变到松开刷新");
							} 
						else if (curY - startY <= 0) {
							state = DONE;
							refreshHeaderView();
							// Pushing back above the start hides the header and lets onScroll snap
							// to position 0 when row 1 becomes first.
							keepHeader = false;
							Log.v(tag, "由DOne或者下拉刷新状态转变到done状态");
							}
						}
					}
					// done状态下
					if (state == DONE) {
						// From DONE any downward travel opens the pull, and the padding update
						// below applies it in the same move.
						if (curY - startY > 0) {
							state = PULL_TO_REFRESH;
							refreshHeaderView();
							}
						}
					
					if (state == PULL_TO_REFRESH) {
						// Top padding grows from minus the height by a third of the drag: height
						// 90 and drag 150 give -40, so 50 pixels of header show.
						headerView.setPadding(0, -1 * headerHeight+ (curY - startY) / 3, 0, 0);
					}
					if (state == RELEASE_TO_REFRESH) {
						// Same formula past the threshold: a 300-pixel drag on a 90-pixel header
						// gives 10, adding space above the header content.
						headerView.setPadding(0, (curY - startY) / 3- headerHeight, 0, 0);
					}
				}
				
				break;
			}
		}
		return super.onTouchEvent(event);
	}
}
