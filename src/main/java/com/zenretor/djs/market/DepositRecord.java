/*
 * Holds one deposit entry: a title, a PayeeInfo account and a typed list of TradeDetail rows
 * created empty.
 */
package com.zenretor.djs.market;

import java.util.ArrayList;

import com.zenretor.djs.packet.base.JsonBean;

public final class DepositRecord extends JsonBean {
    public String title;
    public PayeeInfo account;
    public ArrayList<TradeDetail> details;

    public DepositRecord() {
        details = new ArrayList();
    }
}
