/*
 * Receives an int result code; RiskTipConfirmListener sends 1 for checked, 0 for unchecked.
 */
package com.zenretor.djs.app.fragment;

public abstract interface RiskTipResultListener
{
    public abstract void onResult(int resultCode);
}
