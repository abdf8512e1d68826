/*
 * Gives a menu's names, icons and action codes for one style. Style 35072 takes its names from the
 * kline string array and any other style from the trend-news array, while icons and codes are the
 * same for every style.
 */
package com.lorsaren.util;

import android.content.Context;

import com.lorsaren.dianzheng.R;

/**
 * 菜单显示配置信息.
 */
public final class MenuConfig {

    /**
     * 菜单风格.
     */
    private final int style;

    /**
     * 上下文.
     */
    private final Context context;

    /**
     * 构造函数.
     *
     * @param context 上下文
     * @param style   菜单风格
     */
    public MenuConfig(final Context context, final int style) {
        this.context = context;
        this.style = style;
    }

    /**
     * 取得菜单名称.
     *
     * @return 菜单名称
     */
    public final String[] getMenuNames() {
        String[] menuNames;
        switch (style) {
            // Any other style value, including 0, falls to default.
            case 35072:
                // Names are read from the context's resources on each call.
                menuNames = context.getResources().getStringArray(R.array.menu_name_for_kline);
                break;
            default:
                menuNames = context.getResources().getStringArray(R.array.menu_name_for_trend_news);
                break;
        }
        return menuNames;
    }

    /**
     * 取得菜单图标.
     *
     * @return 菜单图标
     */
    public final int[] getMenuIcons() {
        int[] menuIcons;
        switch (style) {
            case 35072:
                // A new array is built on each call, so a caller may change it without affecting
                // later calls.
                menuIcons = new int[]{R.drawable.selector_menu_refresh, R.drawable.selector_menu_deal_detail,
                        R.drawable.selector_menu_f10};
                break;
            default:
                menuIcons = new int[]{R.drawable.selector_menu_refresh, R.drawable.selector_menu_deal_detail,
                        R.drawable.selector_menu_f10};
                break;
        }
        return menuIcons;
    }

    /**
     * 取得菜单Actions.
     *
     * @return 菜单Action
     */
    public final int[] getMenuCodes() {
        int[] menuCodes;
        switch (style) {
            case 35072:
                // Codes 408, 36608 and 480 match the refresh, deal-detail and f10 icons position
                // for position.
                menuCodes = new int[]{408, 36608, 480};
                break;
            default:
                menuCodes = new int[]{408, 36608, 480};
                break;
        }
        return menuCodes;
    }

}
