/*
 * Holds a BOM code and type, which GoodsInfo fills from the ID and Type keys of a BOMInfo object;
 * toString prints them as {ID:…,Type:…}.
 */
package com.zenretor.djs.market.goods;

import com.zenretor.djs.packet.base.JsonBean;

public final class BomInfo extends JsonBean {
    public String bomCode;
    public String bomType;

    @Override
    public String toString() {
        return new StringBuilder("{ID:").append(this.bomCode).append(",Type:").append(this.bomType).append("}").toString();
    }
}
