package com.zenretor.djs.app.activity;

import android.view.View;

/**
 * Marks one search result as added when its add button is tapped.
 */
final class SearchResultAddClickListener
  implements View.OnClickListener
{
  final SearchResultAdapter resultAdapter;
  private final int position;

  SearchResultAddClickListener(SearchResultAdapter paramSearchResultAdapter, int paramInt)
  {
    this.resultAdapter = paramSearchResultAdapter;
    // This is the list position captured when the row was bound.
    this.position = paramInt;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.resultAdapter.searchActivity.searcher.addSelectedSymbol(this.position);
    // Flagging the row and refreshing the list swaps its add button for the "added" label.
    this.resultAdapter.searchActivity.checkedFlags.set(this.position, Boolean.valueOf(true));
    this.resultAdapter.searchActivity.adapter.notifyDataSetChanged();
  }
}
