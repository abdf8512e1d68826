/*
 * Shows a swipeable run of full-screen pictures, found by probing drawables named guide_page_1,
 * guide_page_2 and so on, followed by one blank page. Each page selection calls the
 * OnGuideListener, which can ask isLastPage whether the user has swiped past the final picture.
 * release clears the pictures' drawables once the guide is no longer needed.
 */
package com.zenretor.djs.app.view.guide;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The first-run guide: the pictures guide_page_1, guide_page_2, ... (drawables, as many as exist),
 * turned by swiping. One empty page follows the last picture; swiping onto it is the last page.
 */
public class GuideHelperView extends ViewPager {
	private final List<ImageView> pages = new ArrayList<ImageView>();
	private OnGuideListener guideListener;

	public GuideHelperView(Context context) {
		super(context);
		// Probing stops at the first missing number, so with guide_page_1, guide_page_2 and
		// guide_page_4 only two pictures load.
		for (int i = 1;; i++) {
			int id = getResources().getIdentifier("guide_page_" + i, "drawable", context.getPackageName());
			if (id == 0) {
				break;
			}
			ImageView image = new ImageView(context);
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			image.setImageResource(id);
			pages.add(image);
		}
		setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				// The extra page is the blank one; with no pictures the count is 1, and isLastPage
				// is already true on page 0.
				return pages.size() + 1;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View page = position < pages.size() ? pages.get(position) : new View(getContext());
				// The same ImageView objects are added each time a page is built, so destroyItem
				// must remove them first, since a view can have only one parent.
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				if (guideListener != null) {
					guideListener.onGuideChanged(GuideHelperView.this);
				}
			}

			@Override
			public void onPageScrolled(int position, float offset, int offsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	/** Number of guide pictures. */
	public int getPageCount() {
		return pages.size();
	}

	public boolean isLastPage() {
		return getCurrentItem() >= pages.size();
	}

	public void setOnGuideListener(OnGuideListener listener) {
		this.guideListener = listener;
	}

	/** Lets go of the pictures. */
	public void release() {
		for (ImageView image : pages) {
			image.setImageDrawable(null);
		}
	}
}
