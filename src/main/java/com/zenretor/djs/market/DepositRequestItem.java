/*
 * Holds one deposit query's date, time, status, amount, remark and payee, serialised by
 * DepositListRequest.
 */
package com.zenretor.djs.market;

import com.zenretor.djs.packet.base.JsonBean;

public final class DepositRequestItem extends JsonBean {
    public String date;
    public String time;
    public String status;
    public String amount;
    public String remark;
    public PayeeInfo payee;
}
