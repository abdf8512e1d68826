/*
 * Lists the detail screen's rows. Each row is a NameValuePairColor whose name and value are shown
 * side by side, with the value in its stored color.
 */
package com.zenretor.djs.app.activity.trade;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenretor.djs.app.uistruct.NameValuePairColor;
import com.lorsaren.dianzheng.R;

final class TradeTableDetailAdapter extends BaseAdapter
{
    final TradeTableDetail activity;

    TradeTableDetailAdapter(TradeTableDetail tradeTableDetail)
    {
        activity = tradeTableDetail;
    }

    @Override
    public final int getCount() {
        // The count comes straight from the activity's rows list.
        return activity.rows.size();
    }

    @Override
    public final Object getItem(int i)
    {
        // Returns fixed values here and in getItemId, because getView reads rows directly.
        return null;
    }

    @Override
    public final long getItemId(int i)
    {
        return 0L;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        NameValuePairColor accRow = (NameValuePairColor)activity.rows.get(i);
        // Only a missing view is inflated; recycled views are reused.
        if (view == null)
            view = LayoutInflater.from(activity).inflate(R.layout.item_lv_trade_table_detail, null);
        TextView nameText = (TextView)view.findViewById(R.id.tv_row_name);
        TextView valueText = (TextView)view.findViewById(R.id.tv_row_value);
        // A null row leaves both texts unset.
        if (accRow != null) {
            nameText.setText(accRow.name);
            valueText.setText(accRow.value);
            valueText.setTextColor(accRow.color);
        }
        return view;
    }
}
