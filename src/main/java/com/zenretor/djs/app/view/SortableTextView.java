/*
 * A sortable column header made of a name label and two icons inflated from a layout, where
 * setSortState chooses which icon shows. DISABLE hides both icons, ENABLE shows only the sortable
 * icon, and DOWN or UP show only the arrow, with the down or up drawable.
 */
package com.zenretor.djs.app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsaren.dianzheng.R;

public class SortableTextView extends RelativeLayout{

	private TextView nameView = null;
	private ImageView arrowView = null;
	private ImageView sortableIcon = null;
	public SortableTextView(Context context) {
		super(context);
		// Only a one-argument constructor exists, so this view is created in code rather than from
		// layout XML.
		final View rootView = LayoutInflater.from(context).inflate(R.layout.layout_indicate_sort, this);
		this.nameView = (TextView) rootView.findViewById(R.id.indicator_sort_name);
		this.arrowView = (ImageView) rootView.findViewById(R.id.indicator_sort_arrow);
		this.sortableIcon = (ImageView) rootView.findViewById(R.id.indicator_sortable);
	}
	
	public final CharSequence getSortName() {
		return this.nameView.getText();
	}
	
	public final void setNameTextSize(float size) {
		this.nameView.setTextSize(size);
	}
	
	public final void setNameTextColor(int color) {
		this.nameView.setTextColor(color);
	}
	
	/**
	 * A null state matches no branch; the view is only invalidated.
	 */
	public final void setSortState(ButtonState state) {
		if (state == ButtonState.DISABLE) {
			this.arrowView.setVisibility(View.GONE);
			this.sortableIcon.setVisibility(View.GONE);
		} else if (state == ButtonState.ENABLE) {
			this.arrowView.setVisibility(View.GONE);
			this.sortableIcon.setVisibility(View.VISIBLE);
		} else if (state == ButtonState.DOWN) {
			this.arrowView.setVisibility(View.VISIBLE);
			this.arrowView.setBackgroundResource(R.drawable.ic_taxis_sort_down);
			this.sortableIcon.setVisibility(View.GONE);
		} else if (state == ButtonState.UP) {
			this.arrowView.setVisibility(View.VISIBLE);
			this.arrowView.setBackgroundResource(R.drawable.ic_taxis_sort_up);
			this.sortableIcon.setVisibility(View.GONE);
		}
		invalidate();
	}
	
	public final void setSortName(CharSequence s) {
		this.nameView.setText(s);
	}
	
	public final void alignNameToStart() {
		// The cast needs the label's layout params to be RelativeLayout params; adding the
		// left-edge rule keeps any rules already set.
		LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.nameView.getLayoutParams();
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		this.nameView.setLayoutParams(layoutParams);
		invalidate();
	}
}
