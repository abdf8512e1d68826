/*
 * Builds the search result rows from SearchActivity's names and checkedFlags lists, where one
 * index describes one result. Each row shows the name plus either an "added" label or an add
 * button, and the button gets a SearchResultAddClickListener bound to that row's position.
 */
package com.zenretor.djs.app.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsaren.dianzheng.R;

final class SearchResultAdapter extends BaseAdapter
{
  final SearchActivity searchActivity;

  SearchResultAdapter(SearchActivity activity)
  {
    this.searchActivity = activity;
  }

  @Override
  public final int getCount()
  {
    // Row count follows names only. A non-empty checkedFlags is read by the same index, so it must
    // be at least as long as names.
    return this.searchActivity.names.size();
  }

  @Override
  public final Object getItem(int position)
  {
    return this.searchActivity.names.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    // Every row reports id 0, so ids cannot tell rows apart.
    return 0L;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    if (convertView == null)
      convertView = LayoutInflater.from(this.searchActivity).inflate(R.layout.item_listview_search_result, null);
    TextView nameView = (TextView)convertView.findViewById(R.id.tvResultName);
    TextView addedView = (TextView)convertView.findViewById(R.id.tvAlreadyAdd);
    ImageView addButton = (ImageView)convertView.findViewById(R.id.ivAddSelf);
    // Default name color. Added rows switch to the searcher's text color so the name matches the
    // added label.
    int nameColor = this.searchActivity.getResources().getColor(R.color.more_titile_text);
    String name = (String)this.searchActivity.names.get(position);
    // A null name leaves the recycled row's text, colors and visibility as they were; only the
    // click listener below is replaced.
    if (name != null)
    {
      nameView.setText(name);
      // already added entries show the "added" label instead of the add button
      if (!this.searchActivity.checkedFlags.isEmpty() ? ((Boolean)this.searchActivity.checkedFlags.get(position)).booleanValue() : false)
      {
        int addedColor = this.searchActivity.searcher.getTextColor();
        addedView.setTextColor(addedColor);
        addedView.setVisibility(View.VISIBLE);
        addButton.setVisibility(View.GONE);
        nameColor = addedColor;
      }
      else
      {
        addedView.setVisibility(View.GONE);
        addButton.setVisibility(View.VISIBLE);
      }
      nameView.setTextColor(nameColor);
    }
    addButton.setOnClickListener(new SearchResultAddClickListener(this, position));
    return convertView;
  }
}
