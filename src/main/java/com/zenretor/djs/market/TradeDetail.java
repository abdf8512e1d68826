/*
 * Holds one trade's timestamp, code, name, price and amount, listed by DepositRecord.
 */
package com.zenretor.djs.market;

import com.zenretor.djs.packet.base.JsonBean;

public final class TradeDetail extends JsonBean {
    public String timestamp;
    public String code;
    public String name;
    public String price;
    public String amount;
}
