/*
 * Bar of K-line period radio buttons plus two buttons that open the period and indicator selection
 * dialogs. init inflates the layout, mirrors ConfigManager.period into the radio group and only
 * then attaches the listeners. The ignoreCheck flag is raised around check changes made from code
 * by onEvent and refreshDelayed, and lowered through clearIgnoreCheck. The listener starts as
 * DefaultCycleListener and supplies the dialog listener that showSelectDialog passes to either
 * dialog.
 */
package com.lorsaren.fragment.impl;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garsanex.kline.config.ConfigManager;
import com.lorsaren.dianzheng.R;
import com.lorsaren.util.GlobalConfig;
import com.lorsaren.widget.DrawableCenterButton;

public class IndexCycleLayout extends LinearLayout {

	private RadioGroup klineGroup;
	boolean ignoreCheck = false;
	private DrawableCenterButton multiKlineButton;
	private DrawableCenterButton multiIndexButton;

	/**
	 * Static, so the last handler set by any caller is shared by every instance.
	 */
	static Handler handler;

	IndexCycleListener listener = null;

	OnClickListener clickListener = new CycleButtonClickListener(this);

	public IndexCycleLayout(Context context) {
		super(context);
		init(context);
	}

	public IndexCycleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	static public void setHandler(Handler h) {
		handler = h;
	}

	static void clearIgnoreCheck(IndexCycleLayout layout) {
		layout.ignoreCheck = false;
	}

	// 按类型弹出对应的选择对话框
	static void showSelectDialog(IndexCycleLayout layout, int type) {
		// Type 272 opens the period dialog and any other type opens the indicator dialog; both
		// receive the current listener's dialog listener.
		if (type == 272) {
			new KlineCycleDialog(layout.getContext(), layout.listener.getDialogListener()).open();
		} else {
			new KlineIndexDialog(layout.getContext(), layout.listener.getDialogListener()).open();
		}
	}

	private void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);

		View root = inflater.inflate(R.layout.item_kline_index_cycle, this);

		this.klineGroup = (RadioGroup) root.findViewById(R.id.klineGroup);
		this.multiKlineButton = (DrawableCenterButton) root
				.findViewById(R.id.multiKline);
		this.multiIndexButton = (DrawableCenterButton) root
				.findViewById(R.id.multiIndex);

		// Installed before the click and check listeners so listener is set when they fire;
		// setListener can replace it but ignores null.
		listener = new DefaultCycleListener(this);

		// Syncing before the checked-change listener is attached keeps this initial check from
		// reaching it.
		syncCheckedState();

		klineGroup.setOnCheckedChangeListener(new KlineCheckedChangeListener(this));

		this.multiKlineButton.setOnClickListener(clickListener);
		this.multiIndexButton.setOnClickListener(clickListener);
	}

	private void syncCheckedState() {
		// Periods 10, 11 and 20 check the dayKline, weekKline and monthKline buttons; any other
		// period leaves no button checked.
		final int period = ConfigManager.period;

		switch (period) {
		case 10: {
			klineGroup.check(R.id.dayKline);
			break;
		}

		case 11: {
			klineGroup.check(R.id.weekKline);
			break;
		}

		case 20: {
			klineGroup.check(R.id.monthKline);
			break;
		}

		default: {
			klineGroup.clearCheck();
			break;
		}
		}
	}

	public final void setButtonWidths() {
		// Each button gets a fifth of GlobalConfig.defaultSize, for example 720 gives 144 each for
		// the three radio buttons and the two action buttons, five in all.
		int width = GlobalConfig.defaultSize / 5;

		// Assumes the radio group's first three children are RadioButtons.
		for (int i = 0; i < 3; i++) {
			RadioButton button = (RadioButton) klineGroup.getChildAt(i);
			button.setWidth(width);
		}

		multiKlineButton.setWidth(width);
		multiIndexButton.setWidth(width);
	}

	public final void onEvent(int eventType) {
		switch (eventType) {
		case 1541: {
			// Event 1541 raises ignoreCheck before clearing, so the clear is marked as coming from
			// code.
			ignoreCheck = true;
			klineGroup.clearCheck();
			break;
		}
		}
	}

	public final void setListener(IndexCycleListener l) {
		if (l != null) {
			listener = l;
		}
	}

	public final void refreshDelayed() {
		ignoreCheck = true;
		syncCheckedState();
		// ResetCheckTask is posted 300 ms after the flag was raised and the checked state
		// resynced.
		getHandler().postDelayed(new ResetCheckTask(this), 300);
	}
}
