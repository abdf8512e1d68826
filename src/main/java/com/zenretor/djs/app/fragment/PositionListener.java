/*
 * Callback interface that receives one int position through onSelected.
 */
package com.zenretor.djs.app.fragment;

public interface PositionListener {
    public void onSelected(int position);
}
