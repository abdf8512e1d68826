/*
 * Binds StockRow items to rows made by the ListHeaderHelper for a MarketListView. getView finds
 * child views through ViewFinder by fixed ids: 1000 for the code, 1001 for the label (always
 * hidden), and 1002 onward for one value view per ColorScheme cell. It then scrolls each row's
 * cell group to the helper container's horizontal offset, so every row stays aligned with it. The
 * row at selectedPosition, set from outside, gets a gray background and the others white.
 * Subclasses can act on each bound view through onItemBound.
 */
package com.zenretor.djs.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenretor.api.util.TextUtil;
import com.zenretor.djs.app.view.ColorScheme;
import com.zenretor.djs.app.view.ListHeaderHelper;
import com.zenretor.djs.app.view.MarketListView;
import com.zenretor.djs.app.view.StockRow;
import com.zenretor.djs.app.view.ViewFinder;
import com.lorsaren.dianzheng.R;

import java.util.List;

public class MarketListAdapter extends BaseAdapter{

	protected List items = null;
	protected Context context = null;
	protected MarketListView listView;
	protected ListHeaderHelper factory;
	protected int selectedPosition =-1;
	
	public MarketListAdapter(Context context,MarketListView listView,ListHeaderHelper factory, List items)
	{
		this.context = context;
		this.items = items;
		this.factory = factory;
		this.listView =listView;
	}
	public final List getItems() {
		return items;
	}
	public final void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}
	public final void setItems(List items) {
		this.items = items;
	}
	
	protected void  onItemBound(View view) {
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Yields null for a position at or past the end instead of throwing.
		return getCount()>position ? (StockRow)items.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) 
	{		
		StockRow row = (StockRow)items.get(position);
		ColorScheme[] cols = row.getCells();
		
		final View view;
		if(convertView== null)
		{
			view= factory.createView(context);
			// Padding is set only on new views; recycled ones keep whatever padding they had.
			view.setPadding(0, 5, 0, 5);
		}
		else
		{
			view= convertView;		
		}
		
		view.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.FILL_PARENT, (int)context.getResources().getDimension(R.dimen.quote_taxis_item_height)));			

		final TextView  vCode = (TextView)ViewFinder.findCachedView(view, 1000);
		final TextView vLabel = (TextView)ViewFinder.findCachedView(view, 1001);
		try{
			final ViewGroup vGroup = (ViewGroup)view;
			// Child 1 is taken as the horizontally scrolling group. Matching the container's
			// scrollX keeps a recycled row in step with the rows already shown.
			final View vRowGroup = vGroup.getChildAt(1);
			vRowGroup.scrollTo(this.factory.getContainer().getScrollX(), vRowGroup.getScrollY());
			
			vCode.setText(row.getCode());
			vCode.setTextSize(16f);
			// Codes wider than 8 display units drop to 14sp.
			if(TextUtil.displayWidth(row.getCode())>8)
				vCode.setTextSize(14f);	
			vCode.setTextColor(row.getUpColor());
			
			vLabel.setText(row.getLabel());
			vLabel.setTextColor(row.getDownColor());
			vLabel.setVisibility(View.GONE);
	
			if(cols!=null){
				final int colSize = cols.length;
				for(int i=0;i<colSize;i++)
				{
					// Cell i maps to id 1002 + i; for example, the third cell (i = 2) maps to
					// 1004.
					TextView value = (TextView)ViewFinder.findCachedView(view,1000+i+2);
					ColorScheme col = cols[i];
	
					value.setText(col.getPlaceholder());
					value.setTextSize(16f);
					value.setTextColor(col.getColor());
					value.getPaint().setFakeBoldText(false);
				}
			}
	
			if(selectedPosition == position)
			{
				view.setBackgroundDrawable(new ColorDrawable(Color.GRAY));
			} else{
				view.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
			}		

			onItemBound(view);
		} catch(Exception e){			
		}
	
		return view;
	}
}
