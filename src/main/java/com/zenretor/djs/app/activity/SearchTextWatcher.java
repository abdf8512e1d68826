package com.zenretor.djs.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the search screen in step with the query text: the clear button, the stored keyword and
 * the result list.
 */
final class SearchTextWatcher
  implements TextWatcher
{
  final SearchActivity activity;

  SearchTextWatcher(SearchActivity paramSearchActivity)
  {
    this.activity = paramSearchActivity;
  }

  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
  }

  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // The clear button is VISIBLE only while there is text and GONE when the field is empty.
    if (paramCharSequence.length() > 0)
      this.activity.clearButton.setVisibility(0);
    else
      this.activity.clearButton.setVisibility(8);
    // The keyword is stored before searching, so the search reads the current text.
    this.activity.keyword = paramCharSequence.toString();
    // every keyword replaces a pending search; the search task sends nothing for an empty one,
    // which clears the list instead
    this.activity.searcher.scheduleSearch(this.activity.keyword);
    if (this.activity.keyword.equals(""))
      this.activity.clearResults();
  }
}
