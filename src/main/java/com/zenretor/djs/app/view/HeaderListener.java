package com.zenretor.djs.app.view;

/**
 * Header events of MarketListView; no member is called.
 */
interface HeaderListener {
}
