/*
 * Tab page for the quote header settings. Its tab titles come from the header_setting_name string
 * array through ViewPagerBarFragment; stock and quote updates are ignored and the page type is 0.
 */
package com.lorsaren.fragment.impl;

import com.zenretor.djs.quote.model.QuoteSnapshot;
import com.zenretor.djs.quote.model.StockInfo;
import com.lorsaren.dianzheng.R;
import com.lorsaren.fragment.ViewPagerBarFragment;

import java.util.HashMap;

/**
 * 
 * 行情界面头标签设置界面
 */
public class HeaderSettingFragment extends ViewPagerBarFragment {

	private HashMap cache = new HashMap();
	private static final int[] indexes = {0,1,2,3,4,5};
	
	@Override
	public final void onStockUpdate(StockInfo stock) {

	}

	@Override
	public final void onQuoteUpdate(QuoteSnapshot quote) {

	}

	@Override
	protected final String[] getTitles() {
		return getResources().getStringArray(R.array.header_setting_name) ;
	}

	@Override
	public final int getPageType() {
		return 0;
	}

}
