/*
 * Handles the add button of one search result row. It adds the symbol at the captured position
 * through the searcher, marks that row as added, and redraws the list so the row swaps its button
 * for the added label.
 */
package com.zenretor.djs.app.activity;

import android.view.View;

final class SearchResultAddClickListener
  implements View.OnClickListener
{
  final SearchResultAdapter resultAdapter;
  private final int position;

  SearchResultAddClickListener(SearchResultAdapter adapter, int position)
  {
    this.resultAdapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View view)
  {
    this.resultAdapter.searchActivity.searcher.addSelectedSymbol(this.position);
    this.resultAdapter.searchActivity.checkedFlags.set(this.position, Boolean.valueOf(true));
    this.resultAdapter.searchActivity.adapter.notifyDataSetChanged();
  }
}
