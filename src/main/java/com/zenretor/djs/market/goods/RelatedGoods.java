/*
 * One entry of a GoodsInfo RInfo array. All five fields stay strings, unit included, unlike in
 * MerchInfo; toString prints them as {Market:…,Code:…,Name:…,TCode:…,Unit:…}.
 */
package com.zenretor.djs.market.goods;

import com.zenretor.djs.packet.base.JsonBean;

public final class RelatedGoods extends JsonBean {
    public String market;
    public String code;
    public String name;
    public String tCode;
    public String unit;

    @Override
    public String toString() {
        return new StringBuilder("{Market:").append(this.market).append(",Code:").append(this.code).append(",Name:").append(this.name).append(",TCode:").append(this.tCode).append(",Unit:").append(this.unit).append("}").toString();
    }
}
