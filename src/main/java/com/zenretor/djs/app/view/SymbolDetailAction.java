/*
 * Receives integer action codes, such as those PopupItemClickListener sends.
 */
package com.zenretor.djs.app.view;

/**
 * 数据项操作监听器
 */
public interface SymbolDetailAction {
	void onAction(int type);
}
