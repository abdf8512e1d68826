/*
 * Turns MoreSettingFragment's list of row maps into settings rows. A row whose "name" is in
 * hiddenItems becomes a disabled 15dp blank spacer in the more_background colour. Any other row is
 * inflated with its name as the label and its tip icon hidden. The last row gets centred text and
 * no right_id view unless UserSession.requestId equals the youkeName string.
 */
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

	/**
	 * Spacer rows report disabled, so they can't be tapped. E.g. items [A, -, B] with hiddenItems
	 * [-] disable position 1.
	 */
	public boolean isEnabled(int position) {
		return (!this.hiddenItems.contains(((Map)this.items.get(position)).get("name"))) && (super.isEnabled(position));
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (this.hiddenItems.contains(((Map)this.items.get(position)).get("name"))) {
			// convertView is replaced on every call, so a recycled spacer is never shown as a text
			// row or the reverse.
			convertView = new View(this.context);
			// The height is 15dp converted to pixels: at density 2.0 that is 30px.
			convertView.setLayoutParams(
					new AbsListView.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							(int)TypedValue.applyDimension(
									TypedValue.COMPLEX_UNIT_DIP,
									15.0F,
									context.getResources().getDisplayMetrics())));
			convertView.setBackgroundColor(context.getResources().getColor(R.color.more_background));
		} else {
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_more_main_item, null);
			final TextView tv = (TextView)convertView.findViewById(R.id.name_id);
			final ImageView tip = (ImageView)convertView.findViewById(R.id.tip_id);
			tv.setText((CharSequence)((Map)this.items.get(position)).get("name"));
			String versionValue = context.getResources().getString(R.string.app_version);
			tip.setVisibility(View.GONE);

			// Any requestId other than the youkeName string styles only the final row this way.
			if ((!UserSession.requestId.equals(fragment.getResources().getString(
					R.string.youkeName)))
					&& (position == getCount() - 1)) {
				tv.setGravity(Gravity.CENTER);
				tv.setPadding(0, 0, 0, 0);
				convertView.findViewById(R.id.right_id).setVisibility(View.GONE);
			}
		}
		return convertView;
	}

}
