/*
 * Sizes are set in dp and scaled by screen density at construction. The header is a fixed first
 * SortableTextView next to a FrameLayout whose container holds one column per remaining label,
 * with two narrow labels laid over its edges. setOffset scrolls only the header container, so
 * whoever scrolls the row cells must use the same offset for the columns to stay aligned.
 * createView makes row views sized to match those header widths.
 */
package com.zenretor.djs.app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the header of MarketListView and its rows. labels[0] heads the fixed first column, the
 * other labels head the columns that scroll horizontally. A row is a fixed part (code id 1000,
 * label id 1001) and a cell group (cell i has id 1000 + i + 2) whose columns line up with the header.
 */
public class ListHeaderHelper {
	private final String[] labels;
	private final int columnWidth;
	private final int width;
	private final LinearLayout headerView;
	private final SortableTextView firstCell;
	private final LinearLayout container;
	private final TextView leftLabel;
	private final TextView rightLabel;

	public ListHeaderHelper(Context context, String[] labels) {
		this.labels = labels;
		float density = context.getResources().getDisplayMetrics().density;
		// With density 2, columns are 160 px wide, the fixed column 200 px and the header 72 px
		// high.
		columnWidth = (int) (80 * density);
		width = (int) (100 * density);
		int height = (int) (36 * density);
		headerView = new LinearLayout(context);
		firstCell = new SortableTextView(context);
		// With no labels the first cell gets an empty name and no scrolling columns are made.
		firstCell.setSortName(labels.length > 0 ? labels[0] : "");
		headerView.addView(firstCell, new LinearLayout.LayoutParams(width, height));
		FrameLayout scrollArea = new FrameLayout(context);
		container = new LinearLayout(context);
		for (int i = 1; i < labels.length; i++) {
			LinearLayout column = new LinearLayout(context);
			// The column takes on its cell's pressed state, so the pressed drawable set by
			// setOverlay shows on the column.
			column.setAddStatesFromChildren(true);
			SortableTextView cell = new SortableTextView(context);
			cell.setSortName(labels[i]);
			column.addView(cell, new LinearLayout.LayoutParams(columnWidth, height));
			container.addView(column, new LinearLayout.LayoutParams(columnWidth, height));
		}
		// -1 is MATCH_PARENT.
		scrollArea.addView(container, new FrameLayout.LayoutParams(-1, height));
		int arrowWidth = (int) (12 * density);
		leftLabel = new TextView(context);
		rightLabel = new TextView(context);
		// Added after the container, the two 12 dp labels are drawn on top of it at its left and
		// right edges.
		scrollArea.addView(leftLabel, new FrameLayout.LayoutParams(arrowWidth, -1, Gravity.LEFT));
		scrollArea.addView(rightLabel, new FrameLayout.LayoutParams(arrowWidth, -1, Gravity.RIGHT));
		// Weight 1 with zero width gives the scrolling area all the width left after the fixed
		// cell.
		headerView.addView(scrollArea, new LinearLayout.LayoutParams(0, height, 1));
	}

	public View getHeaderView() {
		return headerView;
	}

	public ViewGroup getContainer() {
		return container;
	}

	public SortableTextView getFirstCell() {
		return firstCell;
	}

	public int getColumnWidth() {
		return columnWidth;
	}

	/** Width of the fixed first column. */
	public int getWidth() {
		return width;
	}

	public TextView getLeftLabel() {
		return leftLabel;
	}

	public TextView getRightLabel() {
		return rightLabel;
	}

	/** The drawable shown over a header column while it is pressed. */
	public void setOverlay(Drawable drawable) {
		for (int i = 0; i < container.getChildCount(); i++) {
			// Each column needs its own StateListDrawable; only the wrapped drawable is shared,
			// and it shows only in the pressed state.
			StateListDrawable states = new StateListDrawable();
			states.addState(new int[] { android.R.attr.state_pressed }, drawable);
			container.getChildAt(i).setBackgroundDrawable(states);
		}
	}

	/** Scrolls the header columns to the given horizontal offset. */
	public void setOffset(int offset) {
		container.scrollTo(offset, 0);
	}

	public View createView(Context context) {
		LinearLayout row = new LinearLayout(context);
		LinearLayout fixed = new LinearLayout(context);
		fixed.setOrientation(LinearLayout.VERTICAL);
		fixed.setGravity(Gravity.CENTER);
		TextView code = new TextView(context);
		// The code and label take 1000 and 1001, and cells start at 1002, so with 4 labels the
		// three cells get 1002 to 1004 with no clash.
		code.setId(1000);
		code.setSingleLine();
		TextView label = new TextView(context);
		label.setId(1001);
		fixed.addView(code);
		fixed.addView(label);
		// The fixed part uses the same width as the header's first cell, and each cell uses
		// columnWidth, so row columns line up under the header.
		row.addView(fixed, new LinearLayout.LayoutParams(width, -1));
		LinearLayout cells = new LinearLayout(context);
		for (int i = 0; i + 1 < labels.length; i++) {
			TextView cell = new TextView(context);
			cell.setId(1000 + i + 2);
			cell.setGravity(Gravity.CENTER);
			cell.setSingleLine();
			cells.addView(cell, new LinearLayout.LayoutParams(columnWidth, -1));
		}
		row.addView(cells, new LinearLayout.LayoutParams(-1, -1));
		return row;
	}
}
