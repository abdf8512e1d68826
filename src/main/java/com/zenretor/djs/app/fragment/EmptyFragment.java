/*
 * A BaseFragment stub: page type 0, and it ignores page-show events and messages.
 */
package com.zenretor.djs.app.fragment;

final class EmptyFragment extends BaseFragment
{
  public final int getPageType()
  {
    return 0;
  }

  public final void onPageShow()
  {
  }

  public final void onMessage(int msg, Object data)
  {
  }
}
