/*
 * Single-method callback interface; onRefresh takes no arguments and returns nothing.
 */
package com.zenretor.djs.app.fragment;

public interface RefreshListener {

	void onRefresh();
}
