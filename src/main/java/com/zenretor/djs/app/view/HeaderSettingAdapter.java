/*
 * Adapter for the drag-sortable header-setting list. Row n shows a checkbox titled by the item
 * value owner.allItems[n], checked when that value appears in owner.selectedItems. drop reorders
 * allItems through a boxed list, refreshes the rows and saves the order with
 * owner.saveOrder(owner.mode). The allItems, selectedItems, titles and mode fields are read
 * straight from HeaderSettingView and shared with it.
 */
package com.zenretor.djs.app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.common.DialogUtil;
import com.zenretor.djs.app.view.dslv.DropListener;
import com.lorsaren.dianzheng.R;

import java.util.ArrayList;
import java.util.List;

final class HeaderSettingAdapter extends BaseAdapter implements DropListener {
	final HeaderSettingView owner;	
	private LayoutInflater inflater;

	public HeaderSettingAdapter(HeaderSettingView owner, Context context) {
		this.owner = owner;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Builds a fresh boxed copy of allItems in list order on each call, so callers can edit it
	 * freely.
	 */
	private List buildIndexList() {
		List list = new ArrayList();
		int total = owner.allItems.length;
		for (int i = 0; i < total; i++) {
			list.add(Integer.valueOf(owner.allItems[i]));
		}
		return list;
	}

	/**
	 * Narrows back with byteValue; the values started out as bytes, so none change.
	 */
	private static byte[] toByteArray(List lst) {
		int count = lst.size();
		byte[] dest = new byte[count];

		for (int i = 0; i < count; i++) {
			dest[i] = ((Integer) lst.get(i)).byteValue();
		}
		return dest;
	}

	// the first item and item 33 keep their places
	@Override
	public final void drop(int from, int to) {
		// from and to are list positions, while 33 below is compared to the item values at those
		// positions. Moving from one to the other shifts the items in between: {0,5,7,9} with drop(1,3)
		// becomes {0,7,9,5}, so a drop across item 33 is refused as well.
		if(from!=0 && to!=0){
			// fixed is the list position of value 33, or -1 when absent. The product is negative
			// only when 33 lies strictly between from and to: fixed 2, from 1, to 3 gives 1 × -1 <
			// 0. With -1 and from, to ≥ 1, the product is positive, so nothing is blocked.
			int fixed = buildIndexList().indexOf(Integer.valueOf(33));
			if (owner.allItems[from] == 33 || owner.allItems[to] == 33 || (fixed - from) * (fixed - to) < 0) {
				DialogUtil.showMessage(owner.context, owner.titles[33]+ "不提供设置！");
				return;
			}		
			List list = buildIndexList();
			Integer item = (Integer) list.get(from);
			list.remove(from);
			list.add(to, item);
			// The owner's array is replaced before notifyDataSetChanged, so getView reads the new
			// order.
			owner.allItems = toByteArray(list);
			notifyDataSetChanged();
			owner.saveOrder(owner.mode);
		}else{
			// Any drop from or to position 0 is refused, naming the first item.
			DialogUtil.showMessage(owner.context, owner.titles[owner.allItems[0]]+"不提供设置！");
		}
	}

	@Override
	public final int getCount() {
		return owner.allItems.length;
	}

	@Override
	public final Object getItem(int position) {		
		return owner.allItems[position];
	}

	@Override
	public final long getItemId(int position) {		
		return position;
	}	

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder ;
        if (convertView == null) { 
        	convertView = inflater.inflate(R.layout.activity_header_setting_main_item, null);
        	holder=new ItemViewHolder(this);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox_id);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder)convertView.getTag();
        }
        
        byte idx = owner.allItems[position];
        // The checkbox id is set to the item value.
        holder.checkBox.setId(idx);
        // Reset before checking against selectedItems, because a recycled row carries its previous
        // check state.
        holder.checkBox.setChecked(false);
        holder.checkBox.setText(owner.titles[idx]);
        int total = owner.selectedItems.length;
        for (int i = 0; i < total; i++) {
        	if(idx==owner.selectedItems[i]){        		
        		holder.checkBox.setChecked(true);            			     			    		
        		holder.checkBox.setEnabled(true);        	
        		break;
        	}        	
        }
        final CheckBox checkBox = holder.checkBox;
        // Keeps the checkbox from taking focus from the list row.
        holder.checkBox.setFocusable(false);

        // A new listener is made on every bind with the item value, so a recycled row never acts
        // on its old item.
        holder.checkBox.setOnClickListener(new CheckBoxClickListener(this, idx, checkBox));
        return convertView;
	}
}
