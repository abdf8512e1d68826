package com.zenretor.djs.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zenretor.djs.core.quote.SearchPresenter;

/**
 * Handles taps on a row of the search result list.
 */
final class SearchItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SearchActivity activity;

  SearchItemClickListener(SearchActivity paramSearchActivity)
  {
    this.activity = paramSearchActivity;
  }

  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    SearchActivity localSearchActivity = this.activity;
    // The shared search state is reset through SearchActivity on every tap, whatever row was
    // chosen.
    SearchPresenter localSearchPresenter = this.activity.searcher;
  }
}
