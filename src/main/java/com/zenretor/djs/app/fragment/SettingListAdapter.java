package com.zenretor.djs.app.fragment;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenretor.djs.quote.model.UserSession;
import com.lorsaren.dianzheng.R;

import java.util.List;
import java.util.Map;

/**
 * Rows whose name is in hiddenItems render as disabled 15dp spacers instead of menu entries.
 */
final class SettingListAdapter extends BaseAdapter {

		private final Context context;
		private final List items;
		private final List hiddenItems;

	final MoreSettingFragment fragment;




	public SettingListAdapter(
			final MoreSettingFragment fragment,
			final Context context,
			final List items,
			final List hiddenItems) {

		this.fragment = fragment;

		this.context = context;

		this.items = items;

		this.hiddenItems = hiddenItems;
	}

	@Override
	public int getCount() {

		return this.items.size();
	}

	@Override
	public Object getItem(int position) {

		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public boolean isEnabled(int paramInt) {
		return (!this.hiddenItems.contains(((Map)this.items.get(paramInt)).get("name"))) && (super.isEnabled(paramInt));
	}

	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		// The spacer is 15dp tall in the more_background colour. convertView is never reused, so a
		// new view is built on every call.
		if (this.hiddenItems.contains(((Map)this.items.get(paramInt)).get("name"))) {
			paramView = new View(this.context);
			paramView.setLayoutParams(
					new AbsListView.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							(int)TypedValue.applyDimension(
									TypedValue.COMPLEX_UNIT_DIP,
									15.0F,
									context.getResources().getDisplayMetrics())));
			paramView.setBackgroundColor(context.getResources().getColor(R.color.more_background));
		} else {
			paramView = LayoutInflater.from(context).inflate(R.layout.activity_more_main_item, null);
			final TextView tv = (TextView)paramView.findViewById(R.id.name_id);
			final ImageView tip = (ImageView)paramView.findViewById(R.id.tip_id);
			tv.setText((CharSequence)((Map)this.items.get(paramInt)).get("name"));
			String versionValue = context.getResources().getString(R.string.app_version);
			tip.setVisibility(View.GONE);

			// For any user other than the guest name, the last row's text is centred with no
			// padding and no right arrow. userName must not be null here.
			if ((!UserSession.requestId.equals(fragment.getResources().getString(
					R.string.youkeName)))
					&& (paramInt == getCount() - 1)) {
				tv.setGravity(Gravity.CENTER);
				tv.setPadding(0, 0, 0, 0);
				paramView.findViewById(R.id.right_id).setVisibility(View.GONE);
			}
		}
		return paramView;
	}

}
