package com.zenretor.djs.app.view;

/**
 * 行情主页菜单监听器
 */
public interface QuoteMenuListener {
	/**
	 * 显示自选
	 */
	void showSelf();

	/**
	 * 显示行情
	 */
	void showQuote();
	/**
	 * 显示资讯
	 */
	void showInfo();
	/**
	 * 显示交易
	 */
	void showTrade();
	/**
	 * 显示更多
	 */
	void showMore();
}
