/*
 * Callback that takes one integer menu action code.
 */
package com.zenretor.djs.app.view;

/**
 * 证券代码标识
 */
public interface SymbolMarker {
	void onMenuAction(int action);
}
