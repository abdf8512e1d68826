/*
 * Maps a tap in the title popup to an action: the row position picks an id from itemIds, and each
 * known id becomes an onAction code.
 */
package com.zenretor.djs.app.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * Popup菜单item点击监听器
 */
final class PopupItemClickListener implements AdapterView.OnItemClickListener {
	final SymbolDetailTitleView titleView;
	
	private final int[] itemIds;
	
	/**
	 * 构造函数
	 * @param titleView
	 * @param ids 菜单的主项ID
	 */
	PopupItemClickListener(SymbolDetailTitleView titleView, int[] ids) {
		this.titleView = titleView;
		this.itemIds = ids;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (this.titleView.listener != null) {
			// itemIds must follow the adapter's row order; for type 35072, position 2 is 405,
			// which is sent as action 111.
			switch (this.itemIds[position]) {
			case 408:
				//刷新
				this.titleView.listener.onAction(106);
				break;
				
			// Goes to TradeNavigator instead of the listener, yet still runs only when a listener
			// is set.
			case 481:
				//预警
				com.lorsaren.util.TradeNavigator.getInstance().handleAction(this.titleView.getContext(), 481);
				break;
				
			case 405:
				//均线
				this.titleView.listener.onAction(111);
				break;
				
			case 36608:
				//成交明细
				this.titleView.listener.onAction(108);
				break;
				
			case 480:
				//F10资料
				this.titleView.listener.onAction(109);
				break;
				
			case 484:
				//分享
				this.titleView.listener.onAction(110);
				break;
				
			default:
				break;
			}
		}
		
		// Runs after every tap, so the popup closes even with no listener or an unknown id.
		this.titleView.dismissPopup();
	}
	
}
