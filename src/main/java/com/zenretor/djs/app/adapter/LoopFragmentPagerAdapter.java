/*
 * Serves a ViewPager a fixed 900 pages from a short fragment list, so one fragment instance backs
 * many positions. Each position maps to list index position % size. instantiateItem and
 * destroyItem queue their add, attach and detach steps in one shared FragmentTransaction, which
 * finishUpdate commits, runs at once and then clears. detachMode turns true in instantiateItem and
 * false on commit, so destroyItem detaches only while no item has been instantiated in the current
 * batch. setPrimaryItem moves the menu and user-visible flags to the fragment now shown.
 */
package com.zenretor.djs.app.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zenretor.djs.log.Logger2;

import java.util.ArrayList;

/**
 * 可循环的Fragment适配器(内部fragment强制循环使用)
 */
public class LoopFragmentPagerAdapter extends PagerAdapter {

	private ArrayList fragments;
	private final FragmentManager fragmentManager;
	private FragmentTransaction transaction = null;
	private Fragment primaryFragment = null;
	private boolean detachMode = false;

	public LoopFragmentPagerAdapter(FragmentManager fragmentManager,
			ArrayList fragments) {
		super();
		this.fragmentManager = fragmentManager;
		this.fragments = fragments;
	}

	public final Fragment getFragment(int pos) {
		// An empty list makes the modulo throw ArithmeticException. Example: with three fragments,
		// pos 7 gives index 1.
		return (Fragment) fragments.get(pos % fragments.size());
	}

	@Override
	public synchronized void destroyItem(ViewGroup container, int position,
			Object object) {
		if (transaction == null)
			transaction = fragmentManager.beginTransaction();
		if (!detachMode) {
			transaction.detach((Fragment) object);
			Logger2.debug("LoopFragmentPagerAdapter",
					"destroyItem()->detach fragment:"
							+ object.getClass().getName());
		}

	}

	@Override
	public void finishUpdate(ViewGroup container) {
		if (transaction != null) {
			Logger2.info("LoopFragmentPagerAdapter", "finishUpdate()->commit");
			// Allowing state loss avoids the exception commit throws once state is saved.
			// executePendingTransactions applies the commit now, so the next findFragmentByTag
			// sees fragments added in this batch.
			transaction.commitAllowingStateLoss(); // 提交事务
			transaction = null; // 清空事务对象
			fragmentManager.executePendingTransactions();
			detachMode = false;
		}
	}

	@Override
	public int getCount() {
		return 900;
	}

	@Override
	public synchronized Object instantiateItem(ViewGroup container, int position) {
		if (transaction == null)
			transaction = fragmentManager.beginTransaction();
		if (!detachMode)
			detachMode = true;
		// The tag is the class name plus ':' plus the list index. With two fragments, positions 1
		// and 5 both end in ':1' and so find the same fragment.
		String name = ((Fragment) fragments.get(position % fragments.size()))
				.getClass().getName()
				+ ":" + position % fragments.size();
		Fragment f = fragmentManager.findFragmentByTag(name);
		if (f != null) {
			// A fragment the system restored under this tag takes its slot, so getFragment
			// returns the page that is shown. detachMode is always true here, so an existing
			// fragment is detached and re-attached in the same transaction.
			fragments.set(position % fragments.size(), f);
			if (detachMode) {
				transaction.detach(f);
			}
			transaction.attach(f);
			Logger2.debug("LoopFragmentPagerAdapter", "instantiateItem()->attach fragment:"
					+ name);
		} else {
			f = getFragment(position);
			transaction.add(container.getId(), f, name);
			Logger2.debug("LoopFragmentPagerAdapter","instantiateItem()->add fragment:" + name);
		}
		// Pages other than the current primary start with their menu and user-visible hint turned
		// off.
		if (f != primaryFragment) {
			f.setMenuVisibility(false);
			f.setUserVisibleHint(false);
		}
		return f;

	}

	@Override
	public boolean isViewFromObject(View view, Object fragment) {
		return ((Fragment) fragment).getView() == view;
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		Fragment fragment = (Fragment) object;
		if (fragment != primaryFragment) {
			if (primaryFragment != null) {
				primaryFragment.setMenuVisibility(false);
				primaryFragment.setUserVisibleHint(false);
			}
			if (fragment != null) {
				fragment.setMenuVisibility(true);
				fragment.setUserVisibleHint(true);
			}
			this.primaryFragment = fragment;
		}
	}

}
