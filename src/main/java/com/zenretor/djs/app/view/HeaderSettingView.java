/*
 * Shows a drag-sort list for choosing and ordering the items of one page kind, and stores the
 * choice through PageOrderStore. setMode must run first: it picks the store by mode (1 info, 3
 * function, 4 bookmark, 5 more) and loads the full item list and the selected subset, falling back
 * to OrderDefaults when nothing is stored. It then attaches a new adapter built with this view.
 * setItemSelected rewrites the selected subset and calls saveOrder, which writes both arrays back
 * for the same mode, while any other mode loads and saves nothing.
 */
package com.zenretor.djs.app.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.data.store.PageOrderStore;
import app.data.store.PageType;
import com.zenretor.api.util.OrderDefaults;
import com.zenretor.djs.app.view.dslv.DragSortListView;
import com.lorsaren.dianzheng.R;

public class HeaderSettingView extends FrameLayout {
	Context context;
	String[] titles = null;
	private HeaderSettingAdapter adapter;
	/**
	 * Every item code in its stored order; selectedItems holds the chosen subset, and both stay
	 * null until setMode loads them.
	 */
	byte[] allItems = null;
	byte[] selectedItems = null;
	int mode;
	private DragSortListView listView;

	public HeaderSettingView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		View mView = inflater.inflate(R.layout.item_drag_sort_listview, this);
		listView = (DragSortListView) mView.findViewById(R.id.listview_id);
		int sidePadding = (int) getResources().getDimension(
				R.dimen.margin_header_set_listview);
		listView.setPadding(sidePadding, 0, sidePadding, 0);
		ColorDrawable divider = new ColorDrawable(getResources().getColor(
				R.color.more_divide));
		listView.setDivider(divider);
		listView.setDividerHeight(1);
		titles = OrderDefaults.titles;
	}

	// Adds the item to or removes it from the selected items, then saves the order
	static void setItemSelected(HeaderSettingView view, int item,
			boolean selected) {
		// Selecting appends the item at the end, so {2, 5} plus 7 gives {2, 5, 7}. Deselecting
		// copies every other entry into an array one shorter, so {2, 5} minus 5 gives {2}; this
		// relies on the item occurring exactly once.
		int len = view.selectedItems.length;
		byte[] items = new byte[selected ? len + 1 : len - 1];
		if (selected) {
			for (int i = 0; i < len; i++) {
				items[i] = view.selectedItems[i];
			}
			items[len] = (byte) item;
		} else {
			int index = 0;
			for (int i = 0; i < len; i++) {
				if (view.selectedItems[i] != item) {
					items[index++] = view.selectedItems[i];
				}
			}
		}
		view.selectedItems = items;
		// Each toggle is saved at once, under the mode last passed to setMode.
		view.saveOrder(view.mode);
	}

	final void saveOrder(int mode) {
		int num = selectedItems.length;
		int len = allItems.length;
		byte[] itemOrdered = new byte[num];

		int index = 0;
		// Walking allItems in the outer loop makes the saved selection follow the full list's
		// order rather than toggle order: allItems {3, 1, 4} with selectedItems {4, 3} saves {3,
		// 4}.
		for (int i = 0; i < len; i++) {
			for (int j = 0; j < num; j++) {
				if (allItems[i] == selectedItems[j]) {
					itemOrdered[index++] = allItems[i];
				}
			}
		}
		switch (mode) {
		case 1:
			PageOrderStore infoPageOrderStore = new PageOrderStore(context,
					PageType.INFO);
			infoPageOrderStore.setAllItems(allItems);
			infoPageOrderStore.setSelectedItems(itemOrdered);
			infoPageOrderStore.save();
			break;
		case 3:
			PageOrderStore funcPageOrderStore = new PageOrderStore(context,
					PageType.FUNC);
			funcPageOrderStore.setAllItems(allItems);
			funcPageOrderStore.setSelectedItems(itemOrdered);
			funcPageOrderStore.save();
			break;
		case 5:
			PageOrderStore morePageOrderStore = new PageOrderStore(context,
					PageType.MORE);
			morePageOrderStore.setAllItems(allItems);
			morePageOrderStore.setSelectedItems(itemOrdered);
			morePageOrderStore.save();
			break;
		case 4:
			PageOrderStore pageOrderStore = new PageOrderStore(context,
					PageType.BOOKMARK);
			pageOrderStore.setAllItems(allItems);
			pageOrderStore.setSelectedItems(itemOrdered);
			pageOrderStore.save();
			break;
		default:
			break;
		}
	}

	public final void setMode(int mode) {
		this.mode = mode;
		switch (mode) {
		case 1:
			PageOrderStore infoPageOrderStore = new PageOrderStore(context,
					PageType.INFO);
			// Stored data counts only if its full list exists; then both arrays come from the
			// store, otherwise both come from the defaults.
			if (infoPageOrderStore.getAllItems() == null) {
				allItems = OrderDefaults.defaultInfoItems();
				selectedItems = OrderDefaults.defaultInfoSelected();
			} else {
				allItems = infoPageOrderStore.getAllItems();
				selectedItems = infoPageOrderStore.getSelectedItems();
			}
			break;
		case 3:
			PageOrderStore funcPageOrderStore = new PageOrderStore(context,
					PageType.FUNC);
			if (funcPageOrderStore.getAllItems() == null) {
				allItems = OrderDefaults.defaultFuncItems();
				selectedItems = OrderDefaults.defaultFuncSelected();
			} else {
				allItems = funcPageOrderStore.getAllItems();
				selectedItems = funcPageOrderStore.getSelectedItems();
			}
			break;
		case 5:
			PageOrderStore morePageOrderStore = new PageOrderStore(context,
					PageType.MORE);
			if (morePageOrderStore.getAllItems() == null) {
				allItems = OrderDefaults.defaultMoreItems();
				selectedItems = OrderDefaults.defaultMoreSelected();
			} else {
				allItems = morePageOrderStore.getAllItems();
				selectedItems = morePageOrderStore.getSelectedItems();
			}
			break;
		case 4:
			PageOrderStore pageOrderStore = new PageOrderStore(context,
					PageType.BOOKMARK);
			if (pageOrderStore.getAllItems() == null) {
				allItems = OrderDefaults.defaultBookmarkItems();
				selectedItems = OrderDefaults.defaultBookmarkSelected();
			} else {
				allItems = pageOrderStore.getAllItems();
				selectedItems = pageOrderStore.getSelectedItems();
			}
			break;
		default:
			break;
		}

		// The adapter is constructed only after both arrays are loaded, and a new one replaces the
		// old on every call.
		adapter = new HeaderSettingAdapter(this, context);
		listView.setAdapter(adapter);
		postInvalidate();
	}
}
