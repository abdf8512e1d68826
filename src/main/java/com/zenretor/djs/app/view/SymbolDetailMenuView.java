package com.zenretor.djs.app.view;

import android.view.View;
import android.widget.FrameLayout;

import com.lorsaren.dianzheng.R;

/**
 * Clicks are dropped while no SymbolMarker listener is set.
 */
public class SymbolDetailMenuView extends FrameLayout implements View.OnClickListener{
	private SymbolMarker listener;

	@Override
	public void onClick(View v) {
		if(this.listener == null){
			return;
		}
		switch (v.getId()) {
		case R.id.condition_deal_id:
			break;
		case R.id.self_id:
			break;
		case R.id.sell_id:
			break;
		case R.id.buy_id:
			break;
		}
	}

	protected SymbolDetailMenuView() {
		super(null);
	}

}
