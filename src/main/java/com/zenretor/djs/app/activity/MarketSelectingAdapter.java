/*
 * Drives the quick-market selection list owned by MarketSelectingActivity, where names and
 * selectedIndexes hold each row's name and market id in display order and selectedIds with
 * selectedNames hold the chosen markets. Clicks on a row's check box reach onItemChecked through
 * MarketCheckClickListener, which enforces the fixed markets and a limit of 20 and keeps the
 * chosen markets in list order. Drag and drop calls onDrop, which moves a row in both parallel
 * lists. Each change ends by telling the activity through onSelectionChanged.
 */
package com.zenretor.djs.app.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Toast;

import com.zenretor.djs.app.view.ViewFinder;
import com.zenretor.djs.app.view.dslv.ItemDropListener;
import com.lorsaren.dianzheng.R;

final class MarketSelectingAdapter extends BaseAdapter implements ItemDropListener {
	final MarketSelectingActivity activity;
	final Context context;
	private final LayoutInflater inflater;

	static void onItemChecked(final MarketSelectingAdapter adapter, final int position, final int marketId, final String name, final CheckBox checkBox) {
		// Fixed markets come from the uneditable_quick_market_names resource; matching uses the
		// row's name from the activity list at this position.
		final String[] stringArray = adapter.context.getResources().getStringArray(R.array.uneditable_quick_market_names);
		final int length = stringArray.length;
		int i = 0;
		boolean b = false;
		while (i < length) {
			if (stringArray[i].equals(adapter.activity.names.get(position))) {
				b = true;
				break;
			}
			++i;
		}
		if (b) {
			// A fixed market cannot be unchecked, so the box is set back on and a short toast
			// joins the name with the hint.
			checkBox.setChecked(true);
			Toast.makeText(adapter.context, new StringBuilder(String.valueOf(name)).append(adapter.activity.getText(R.string.hint_market_can_not_cancel).toString()).toString(), 0).show();
		} else if (adapter.activity.selectedIds.size() >= 20 && checkBox.isChecked()) {
			// Checking a 21st market is refused: with 20 already chosen the fresh tick is undone,
			// while unchecking is still allowed at the limit.
			checkBox.setChecked(false);
			Toast.makeText(adapter.context, adapter.activity.getText(R.string.hint_market_max_limit).toString(), 0).show();
		}
		else {
			if (checkBox.isChecked()) {
				// insert before the first selected market that comes later in the full list, else append
				final int size = adapter.activity.selectedNames.size();
				final int size2 = adapter.activity.names.size();
				boolean inserted = false;
				int n = 0;
				int j = 0;
				// Worked example: names A,B,C,D with A and D chosen; checking C (position 2) finds
				// A at 0, not after 2, then D at 3, so C goes in at index 1, giving A,C,D.
				while (n < size) {
					final String s = (String)adapter.activity.selectedNames.get(n);
					for (int k = 0; k < size2; ++k) {
						if (s.equals(adapter.activity.names.get(k))) {
							// j keeps the last matching index; a chosen name missing from names
							// leaves j at its previous value.
							j = k;
						}
					}
					if (position < j) {
						adapter.activity.selectedIds.add(n, marketId);
						adapter.activity.selectedNames.add(n, name);
						inserted = true;
						break;
					}
					++n;
				}
				if (!inserted) {
					adapter.activity.selectedIds.add(marketId);
					adapter.activity.selectedNames.add(name);
				}
			}
			else {
				// Integer.valueOf selects the remove-by-value overload, not removal at index
				// marketId.
				adapter.activity.selectedIds.remove(Integer.valueOf(marketId));
				adapter.activity.selectedNames.remove(name);
			}
			MarketSelectingActivity.onSelectionChanged(adapter.activity);
			final MarketSelectingActivity activity = adapter.activity;
			final String[] array = (String[])adapter.activity.selectedNames.toArray(new String[0]);
			MarketSelectingActivity.logStringArray(array);
		}
	}

	@Override
	public final void onDrop(final int from, final int to) {
		final String name = (String)this.activity.names.get(from);
		this.activity.names.remove(from);
		this.activity.names.add(to, name);
		final Integer selectedIndex = (Integer)this.activity.selectedIndexes.get(from);
		this.activity.selectedIndexes.remove(from);
		this.activity.selectedIndexes.add(to, selectedIndex);
		// Both lists are moved the same way so names and market ids stay aligned; moving from 0 to
		// 2 turns A,B,C into B,C,A.
		MarketSelectingActivity.onOrderChanged(this.activity);
		this.notifyDataSetChanged();
		final String[] array = (String[])this.activity.names.toArray(new String[0]);
		MarketSelectingActivity.logStringArray(array);
		final String[] array2 = (String[])this.activity.selectedNames.toArray(new String[0]);
		MarketSelectingActivity.logStringArray(array2);
		MarketSelectingActivity.onSelectionChanged(this.activity);
	}

	@Override
	public final int getCount() {
		return this.activity.names.size();
	}

	@Override
	public final Object getItem(final int position) {
		return this.activity.names.get(position);
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}

	@Override
	public final View getView(int i, View view, final ViewGroup viewGroup) {
		if (view == null) {
			view = this.inflater.inflate(R.layout.activity_quote_quick_market_item, null);
		}
		final CheckBox checkBoxView = (CheckBox)ViewFinder.findCachedView(view, R.id.checkbox_id);
		final String s = (String)this.activity.names.get(i);
		checkBoxView.setText(s);
		// Rows are recycled, so the box is reset before being ticked again when its market id
		// appears in selectedIds.
		checkBoxView.setChecked(false);
		final int size = this.activity.selectedIds.size();
		final int intValue = (Integer)this.activity.selectedIndexes.get(i);
		for (int n = 0; n < size; ++n) {
			if (intValue == ((Integer)this.activity.selectedIds.get(n)).intValue()) {
				checkBoxView.setChecked(true);
				checkBoxView.setEnabled(true);
				break;
			}
		}
		checkBoxView.setFocusable(false);
		checkBoxView.setOnClickListener(new MarketCheckClickListener(this, i, intValue, s, checkBoxView));
		return view;
	}

	public MarketSelectingAdapter(final MarketSelectingActivity activity, final Context context) {
		super();
		this.activity = activity;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}
}
