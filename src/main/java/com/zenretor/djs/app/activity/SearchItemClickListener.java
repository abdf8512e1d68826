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
    // A tap on a row does nothing more; the row's add button (SearchResultAddClickListener)
    // adds the symbol to the watchlist.
    SearchPresenter localSearchPresenter = this.activity.searcher;
  }
}
