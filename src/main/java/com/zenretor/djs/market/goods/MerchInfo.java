/*
 * Holds the merchandise block of a GoodsTaxisInfo, filled from its Merch object, with unit, flag
 * and decimals held as Integer. toString prints only market, code, name, tCode and unit; the other
 * five fields are left out.
 */
package com.zenretor.djs.market.goods;

import com.zenretor.djs.packet.base.JsonBean;

public final class MerchInfo extends JsonBean {
    public String market;
    public String code;
    public String name;
    public String tCode;
    public Integer unit;
    public String remark;
    public Integer flag;
    public String alias;
    public String category;
    public Integer decimals;

    @Override
    public String toString() {
        return new StringBuilder("{Market:").append(this.market).append(",Code:").append(this.code).append(",Name:").append(this.name).append(",TCode:").append(this.tCode).append(",Unit:").append(this.unit).append("}").toString();
    }
}
