/*
 * Gives the title popup menu for a menu type as three parallel arrays of ids, icons and names that
 * must line up index by index. Type 35072 gets six entries, with the extra one at index 2; every
 * other type gets five.
 */
package com.zenretor.djs.app.view;

import android.content.Context;

import com.lorsaren.dianzheng.R;

/**
 * 主菜单和子项配置
 */
public final class MenuConfig {
	
	private final Context context;
	private final int menuType;
	
	/**
	 * 
	 * @param context
	 * @param menuType 菜单类型
	 */
	public MenuConfig(Context context , int menuType) {
		this.context = context;
		this.menuType = menuType;
	}
	
	/**
	 * 获取指定的菜单标识
	 * @return
	 */
	public int[] getMenuIds() {
		int[] items = null;
		// This switch and the icon switch both key on menuType, so position i matches across the
		// arrays; PopupItemClickListener reads ids by popup position.
		switch (menuType) {
		case 35072:
			items = new int[] {
					408,	//刷新
					481,	//预警
					405,	//均线
					36608,	//成交明细
					480,	//F10
					484};	//分享
			break;
			
		default:
			items = new int[] {
					408,	//刷新
					481,	//预警
					36608,	//成交明细
					480,	//F10
					484};	//分享
			break;	
		}
		return items;
	}
	
	/**
	 * 获取指定的菜单的图标
	 * @return
	 */
	public int[] getMenuIcons() {
		int[] icons = null;
		switch (menuType) {
		case 35072:
			icons = new int[] {
					R.drawable.selector_menu_refresh,
					R.drawable.selector_menu_warning,
					R.drawable.selector_menu_average_line,
					R.drawable.selector_menu_deal_detail,
					R.drawable.selector_menu_f10,
					R.drawable.selector_menu_share};
			break;
			
		default:
			icons = new int[] {
					R.drawable.selector_menu_refresh,
					R.drawable.selector_menu_warning,
					R.drawable.selector_menu_deal_detail,
					R.drawable.selector_menu_f10,
					R.drawable.selector_menu_share};
			break;	
		}
		return icons;
	}
	
	/**
	 * 获取指定的菜单文字
	 * @return
	 */
	public String[] getMenuNames() {
		String[] names = null;
		switch (menuType) {
		case 35072:
			// Names come from resource arrays whose lengths must equal the id and icon arrays,
			// since TitlePopupAdapter counts rows by names and reads icons at the same position.
			names = context.getResources().getStringArray(R.array.menu_name_for_kline);
			break;
			
		default:
			names = context.getResources().getStringArray(R.array.menu_name_for_trend_news);
			break;	
		}
		return names;
	}
}
