package com.zenretor.djs.app.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsaren.dianzheng.R;

/**
 * Lists the search result names. Each row shows either an add button or an "added" label.
 */
final class SearchResultAdapter extends BaseAdapter
{
  final SearchActivity searchActivity;

  SearchResultAdapter(SearchActivity paramSearchActivity)
  {
    this.searchActivity = paramSearchActivity;
  }

  @Override
  public final int getCount()
  {
    // The row count comes from names, so checkedFlags must hold an entry for every index of names
    // unless it is empty.
    return this.searchActivity.names.size();
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return (String)this.searchActivity.names.get(paramInt);
  }

  @Override
  public final long getItemId(int paramInt)
  {
    // Every row reports the same id, so ids cannot tell rows apart.
    return 0L;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // Recycled row views are reused, so every branch below must set visibility explicitly.
    if (paramView == null)
      paramView = LayoutInflater.from(this.searchActivity).inflate(R.layout.item_listview_search_result, null);
    TextView localTextView1 = (TextView)paramView.findViewById(R.id.tvResultName);
    TextView localTextView2 = (TextView)paramView.findViewById(R.id.tvAlreadyAdd);
    ImageView localImageView = (ImageView)paramView.findViewById(R.id.ivAddSelf);
    // This is the default name color; an added row switches to the searcher's color.
    int i = this.searchActivity.getResources().getColor(R.color.more_titile_text);
    String str = (String)this.searchActivity.names.get(paramInt);
    // A null name leaves whatever text and visibility the recycled view last had.
    if (str != null)
    {
      localTextView1.setText(str);
      // already added entries show the "added" label instead of the add button
      if (!this.searchActivity.checkedFlags.isEmpty() ? ((Boolean)this.searchActivity.checkedFlags.get(paramInt)).booleanValue() : false)
      {
        int k = this.searchActivity.searcher.getTextColor();
        localTextView2.setTextColor(k);
        localTextView2.setVisibility(0);
        localImageView.setVisibility(8);
        // The added row uses the same color for its name as for its label.
        i = k;
      }
      else
      {
        localTextView2.setVisibility(8);
        localImageView.setVisibility(0);
      }
      localTextView1.setTextColor(i);
    }
    // The listener is replaced on every bind, so a recycled view always carries its current
    // position.
    localImageView.setOnClickListener(new SearchResultAddClickListener(this, paramInt));
    return paramView;
  }
}
