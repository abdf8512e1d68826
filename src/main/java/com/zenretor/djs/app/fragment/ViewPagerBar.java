/*
 * Composes a top row of scrolling tabs, a one-pixel right edge and a down arrow above an
 * ExpandViewPager. init or reset builds the tabs and installs a fresh adapter. Pages are created
 * lazily through the owning fragment and cached by title in pages, so a title that survives a
 * reset keeps its view. A page change, whether swiped or set in code, recolours the tabs, makes
 * sure that page exists, and forwards the position to the fragment.
 */
package com.zenretor.djs.app.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsaren.dianzheng.R;
import com.lorsaren.fragment.ViewPagerBarFragment;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Tab strip over a pager. Pages come from the owning fragment's createPageView; a page change
 * selects the tab and calls the fragment's onPageSelected.
 */
public class ViewPagerBar extends LinearLayout {

	ExpandViewPager viewPager;
	private NewHorizontalScrollView strip;
	private LinearLayout tabs;
	private View rightEdge;
	private View arrowDown;
	private Handler handler;
	private ViewPagerBarFragment fragment;
	/**
	 * Starting empty means getPage returns null and the adapter counts zero until titles are set.
	 */
	private String[] titles = new String[0];
	/** Pages by title; a page stays while its title does. */
	private final HashMap pages = new HashMap();
	/**
	 * This is a quarter of the screen width, so four tabs fill the strip; with a 1080 px screen
	 * each tab is 270 px. It is 0 until init, and then tabs wrap their text.
	 */
	private int tabWidth;
	private boolean animated = true;

	public ViewPagerBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LinearLayout top = new LinearLayout(context);
		strip = new NewHorizontalScrollView(context);
		strip.setHorizontalScrollBarEnabled(false);
		tabs = new LinearLayout(context);
		strip.addView(tabs);
		top.addView(strip, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		rightEdge = new View(context);
		rightEdge.setId(R.id.right_edge);
		// The one-pixel edge view is shown or hidden by handleScrollState and shares the arrow's
		// click listener.
		top.addView(rightEdge, new LayoutParams(1, LayoutParams.MATCH_PARENT));
		ImageView arrow = new ImageView(context);
		arrow.setImageResource(android.R.drawable.arrow_down_float);
		arrow.setId(R.id.arrow_down);
		arrowDown = arrow;
		top.addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		viewPager = new ExpandViewPager(context);
		viewPager.setId(View.generateViewId());
		// A zero height with weight 1 gives the pager all the height below the tab row.
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectTab(position, animated);
				// Before the first layout the pager selects a page it has not made yet.
				getPage(position);
				if (fragment != null) {
					fragment.onPageSelected(position);
				}
			}
		});
	}

	/** Owner of the pages, and the listener of the market-selector views (may be null). */
	public final void setFragment(ViewPagerBarFragment owner, View.OnClickListener edgeListener) {
		fragment = owner;
		rightEdge.setOnClickListener(edgeListener);
		arrowDown.setOnClickListener(edgeListener);
		// With no listener the arrow is removed from the layout entirely.
		arrowDown.setVisibility(edgeListener == null ? View.GONE : View.VISIBLE);
	}

	public final ViewPager getViewPager() {
		return viewPager;
	}

	public final void init(String[] newTitles, int screenWidth) {
		// Sets the tab width before reset rebuilds the tabs, so the new tabs already get it.
		tabWidth = screenWidth / 4;
		strip.setScrollListener(new ViewPagerScrollListener(this));
		reset(newTitles, 0);
	}

	/** Rebuilds tabs and pages from the fragment's current titles. */
	public final void reset() {
		// Without a fragment this rebuilds from the titles already held. It asks to stay on the
		// current page, and the two-argument reset clamps that page when it is out of range.
		reset(fragment == null ? titles : fragment.getBarTitles(), viewPager.getCurrentItem());
	}

	public final void reset(String[] newTitles, int index) {
		setTitles(newTitles);
		// An out-of-range index falls back to 0; with 3 titles, index 5 becomes 0.
		if (index < 0 || index >= titles.length) {
			index = 0;
		}
		// The current page is made at once, so the fragment can use it before the first layout.
		getPage(index);
		// A new adapter on each reset makes the pager drop its old page views and ask for them
		// again.
		viewPager.setAdapter(new BarPagerAdapter());
		viewPager.setCurrentItem(index, false);
		selectTab(index, false);
	}

	/** Rebuilds the tabs; pages of vanished titles are dropped. */
	public final void setTitles(String[] newTitles) {
		titles = newTitles == null ? new String[0] : newTitles;
		// Removing from the key set removes the map entries. Going from [A, B, C] to [B, D] drops
		// the pages of A and C, keeps B's page, and leaves D to be created when first requested.
		pages.keySet().retainAll(Arrays.asList(titles));
		tabs.removeAllViews();
		for (int i = 0; i < titles.length; i++) {
			TextView tab = new TextView(getContext());
			tab.setText(titles[i]);
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(8, 16, 8, 16);
			tab.setOnClickListener(new TabClickListener(this, i));
			tabs.addView(tab, new LayoutParams(tabWidth > 0 ? tabWidth : LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));
		}
	}

	final View getPage(int index) {
		if (index < 0 || index >= titles.length) {
			return null;
		}
		// Pages are looked up by title, not position, so a page moves with its title when titles
		// are reordered.
		View page = (View) pages.get(titles[index]);
		// Without a fragment, a missing page stays missing and null is returned.
		if (page == null && fragment != null) {
			page = fragment.createPageView(titles[index], index);
			pages.put(titles[index], page);
		}
		return page;
	}

	/** Tells the pager that the pages changed. */
	public final void notifyPagesChanged() {
		// The adapter is null until the first reset.
		PagerAdapter adapter = viewPager.getAdapter();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	public final void setHandler(Handler h) {
		handler = h;
		// The strip receives the same handler, so its scroll callbacks and the tab selection post
		// to one queue.
		strip.setHandler(h);
	}

	public final void setBarVisible(boolean visible) {
		// Child 0 is the top row holding the strip, the edge and the arrow; the pager stays
		// visible.
		getChildAt(0).setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public final void setAnimated(boolean b) {
		animated = b;
	}

	public final void selectTab(int index, boolean animate) {
		for (int i = 0; i < tabs.getChildCount(); i++) {
			TextView tab = (TextView) tabs.getChildAt(i);
			tab.setSelected(i == index);
			// The selected tab is orange and all others are grey; an index with no tab leaves
			// every tab unselected.
			tab.setTextColor(i == index ? Color.rgb(255, 160, 0) : Color.GRAY);
		}
		// The scroll work runs later through TabSelectRunnable, on the set handler when there is
		// one, otherwise on this view's own message queue.
		if (handler != null) {
			handler.post(new TabSelectRunnable(this, index));
		} else {
			post(new TabSelectRunnable(this, index));
		}
	}

	final void scrollToTab(int index) {
		View tab = tabs.getChildAt(index);
		if (tab == null) {
			return;
		}
		int left = tab.getLeft();
		int right = tab.getRight();
		// The strip only scrolls when the tab is clipped. A tab left of the view is aligned to the
		// left edge, and a tab past the right is aligned to the right edge: with a 1080 px strip
		// at scrollX 0, a tab spanning 1080 to 1350 scrolls the strip to 270.
		if (left < strip.getScrollX()) {
			scrollStrip(left);
		} else if (right > strip.getScrollX() + strip.getWidth()) {
			scrollStrip(right - strip.getWidth());
		}
	}

	private void scrollStrip(int x) {
		if (animated) {
			strip.smoothScrollTo(x, 0);
		} else {
			strip.scrollTo(x, 0);
		}
	}

	/** The arrow shows while the strip rests and has more tabs to its right. */
	final void handleScrollState() {
		// Only rightEdge is toggled here; arrowDown's visibility is set in setFragment.
		boolean more = strip.scrollState == ScrollState.IDLE && strip.canScrollHorizontally(1);
		rightEdge.setVisibility(more ? View.VISIBLE : View.INVISIBLE);
	}

	private final class BarPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View page = getPage(position);
			// A cached page can still sit in the pager from an earlier adapter, and adding a view
			// that already has a parent throws IllegalStateException.
			if (page.getParent() != null) {
				((ViewGroup) page.getParent()).removeView(page);
			}
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes notifyDataSetChanged destroy and re-instantiate every page,
			// which is cheap because getPage returns the cached views.
			return POSITION_NONE;
		}
	}
}
