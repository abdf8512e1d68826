package com.zenretor.djs.app.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles taps on a row of the search result list.
 */
final class SearchItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SearchActivity activity;

  SearchItemClickListener(SearchActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    // A tap on a row does nothing; the row's add button (SearchResultAddClickListener)
    // adds the symbol to the watchlist.
  }
}
