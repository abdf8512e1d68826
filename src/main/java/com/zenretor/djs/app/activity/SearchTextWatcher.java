package com.zenretor.djs.app.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Keeps the search screen in step with the query text: the clear button, the stored keyword and
 * the result list.
 */
final class SearchTextWatcher
  implements TextWatcher
{
  final SearchActivity activity;

  SearchTextWatcher(SearchActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void afterTextChanged(Editable s)
  {
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
    // The clear button is VISIBLE only while there is text and GONE when the field is empty.
    if (s.length() > 0)
      this.activity.clearButton.setVisibility(View.VISIBLE);
    else
      this.activity.clearButton.setVisibility(View.GONE);
    // The keyword is stored before searching, so the search reads the current text.
    this.activity.keyword = s.toString();
    // every keyword replaces a pending search; the search task sends nothing for an empty one,
    // which clears the list instead
    this.activity.searcher.scheduleSearch(this.activity.keyword);
    if (this.activity.keyword.equals(""))
      this.activity.clearResults();
  }
}
