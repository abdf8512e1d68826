/*
 * BaseFragment with no added behaviour, created once as BaseFragment.placeholder.
 */
package com.lorsaren.fragment;

final class EmptyFragment extends BaseFragment {

    @Override
    public final void onEvent(int eventId, Object msg) {
    }
}
