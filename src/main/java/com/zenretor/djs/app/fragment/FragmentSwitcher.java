/*
 * Keeps a tag-to-fragment map for fragments placed in the activity's content_layout_id container,
 * and switches which one is shown. addFragment registers a fragment, or the one the
 * FragmentManager already holds under that tag. showFragment hides every other mapped fragment and
 * shows the requested one in a single transaction. getVisibleFragment reports a mapped fragment
 * that isn't hidden. Lookups that find nothing return BaseFragment.DEFAULT instead of null.
 */
package com.zenretor.djs.app.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lorsaren.dianzheng.R;

import java.util.HashMap;
import java.util.Iterator;

public final class FragmentSwitcher {
  private final FragmentActivity activity;
  /**
   * Raw tag-to-BaseFragment map; HashMap iteration order is unspecified, so loops over it follow
   * no fixed order.
   */
  private final HashMap fragments;
  private final int containerId;

  public FragmentSwitcher(FragmentActivity activity)
  {
    if (activity == null) {
      throw new NullPointerException("activity 不能为null。");
    }
    this.activity = activity;

    // Every fragment that addFragment adds goes into this one container view.
    containerId = R.id.content_layout_id;

    this.fragments = new HashMap();
  }

  /**
   * A fragment counts as hidden only after showFragment hid it. So after several addFragment
   * calls, all of them are non-hidden and whichever the map yields first is returned.
   */
  public final BaseFragment getVisibleFragment() {
    Iterator iterator2 = fragments.keySet().iterator();
    BaseFragment fragment;
    while (iterator2.hasNext()) {
      fragment = (BaseFragment)fragments.get(iterator2.next());
      if (fragment != null) {
        if (!fragment.isHidden()) {
          return fragment;
        }
      }
    }
    // Reached when the map is empty or every mapped fragment is hidden.
    fragment = BaseFragment.DEFAULT;
    return fragment;
  }

  public final BaseFragment showFragment(String tag) {
    BaseFragment fragment;
    // An unknown tag touches no transaction and returns DEFAULT.
    if (fragments.get(tag) != null) {
      FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
      Iterator iterator1 = fragments.keySet().iterator();
      String otherTag;
      BaseFragment otherFragment;
      while (iterator1.hasNext()) {
        otherTag = (String)iterator1.next();
        if (!otherTag.equals(tag)) {
          otherFragment = (BaseFragment)fragments.get(otherTag);
          if (otherFragment != null) {
            transaction.hide(otherFragment);
          }
        }
      }
      fragment = (BaseFragment)fragments.get(tag);
      transaction.show(fragment);
      // commit() is asynchronous and throws IllegalStateException once the activity has saved its
      // state.
      transaction.commit();
    } else {
      fragment = BaseFragment.DEFAULT;
    }

    return fragment;
  }

  /**
   * Returns false for a null or empty tag or a null fragment. If the manager already has that tag
   * (a fragment the system restored), nothing is added and the map keeps that fragment.
   */
  public final boolean addFragment(BaseFragment fragment, String tab) {
    if ((tab == null) || ("".equals(tab)) || (fragment == null))
      return false;
    FragmentManager fragmentManager = activity.getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    if (fragmentManager.findFragmentByTag(tab) == null) {
      transaction.add(containerId, fragment, tab);
      fragments.put(tab, fragment);
    } else {
      fragments.put(tab, fragmentManager.findFragmentByTag(tab));
    }
    transaction.commit();
    return true;
  }

  /**
   * Only forgets the map entries; the fragments stay in the FragmentManager, and showFragment no
   * longer hides them.
   */
  public final void clearFragments()
  {
    this.fragments.clear();
  }

  public final void removeFragment(String tag)
  {
    // An unknown tag does nothing; otherwise the fragment is removed from the manager and then
    // from the map.
    Fragment fragment = (Fragment)this.fragments.get(tag);
    if (fragment != null) {
      FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      fragmentTransaction.remove(fragment);
      fragmentTransaction.commit();
      this.fragments.remove(tag);
    }
  }
}
