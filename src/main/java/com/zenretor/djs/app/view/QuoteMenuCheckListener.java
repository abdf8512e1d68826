/*
 * Keeps the main menu tabs exclusive. When a tab becomes checked, it asks QuoteMenuListener to
 * show the matching page, unchecks the other tabs, records the button as checkedButton and
 * reapplies item backgrounds. Unchecks fired by those setChecked calls come back through this same
 * listener.
 */
package com.zenretor.djs.app.view;

import android.widget.CompoundButton;

import com.lorsaren.dianzheng.R;

/**
 * 行情主页菜单项点击监听器
 */
final class QuoteMenuCheckListener implements CompoundButton.OnCheckedChangeListener {
	final QuoteMenuView menuView;
	
	/**
	 * 
	 * @param menuView
	 */
	QuoteMenuCheckListener(QuoteMenuView menuView) {
		this.menuView = menuView;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking a button only re-applies backgrounds. The listener call and the checkedButton
		// update happen only on a check.
		if (isChecked) {
			switch (buttonView.getId()) {
			case R.id.self_id:
				// Without a listener nothing is shown or unchecked, but checkedButton still moves
				// to this button below.
				if (menuView.listener != null) {
					menuView.listener.showSelf();
					// None of the cases touch the self tab; the self case unchecks the four
					// others. Each setChecked(false) that changes a tab re-enters here with
					// isChecked false.
					menuView.quoteButton.setChecked(false);
					menuView.infoButton.setChecked(false);
					menuView.tradeButton.setChecked(false);
					menuView.moreButton.setChecked(false);
				}
				break;
				
			case R.id.quote_id:
				if (menuView.listener != null) {
					menuView.listener.showQuote();
					// Checking the tapped button again fires no further callback, as
					// CompoundButton reports only real changes.
					menuView.quoteButton.setChecked(true);
					menuView.infoButton.setChecked(false);
					menuView.tradeButton.setChecked(false);
					menuView.moreButton.setChecked(false);
				}
				break;
				
			case R.id.info_id:
				if (menuView.listener != null) {
					menuView.listener.showInfo();
					menuView.quoteButton.setChecked(false);
					menuView.infoButton.setChecked(true);
					menuView.tradeButton.setChecked(false);
					menuView.moreButton.setChecked(false);
				}
				break;
				
			case R.id.trade_id:
				if (menuView.listener != null) {
					menuView.listener.showTrade();
					menuView.quoteButton.setChecked(false);
					menuView.infoButton.setChecked(false);
					menuView.tradeButton.setChecked(true);
					menuView.moreButton.setChecked(false);
				}
				break;
				
			case R.id.more_id:
				if (menuView.listener != null) {
					menuView.listener.showMore();	
					menuView.quoteButton.setChecked(false);
					menuView.infoButton.setChecked(false);
					menuView.tradeButton.setChecked(false);
					menuView.moreButton.setChecked(true);
				}
				break;
			}
			
			menuView.checkedButton = buttonView;
		}
		//更改背景
		menuView.applyItemBackground();
	}

}
