/*
 * Holds a type, subtype, status and remark; StockDetail carries one.
 */
package com.zenretor.djs.market;

import com.zenretor.djs.packet.base.JsonBean;

public final class Statistics extends JsonBean {
    public String type;
    public String subType;
    public String status;
    public String remark;
}
