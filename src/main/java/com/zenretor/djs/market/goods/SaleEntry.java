/*
 * One sell-side level that GoodsTaxisInfo reads from a Sale array element, kept as strings;
 * toString renders {Price:…,SVol:…,SBroker:…}.
 */
package com.zenretor.djs.market.goods;

import com.zenretor.djs.packet.base.JsonBean;

public final class SaleEntry extends JsonBean {
    public String price;
    public String sVol;
    public String sBroker;

    @Override
    public String toString() {
        return new StringBuilder("{Price:").append(this.price).append(",SVol:").append(this.sVol).append(",SBroker:").append(this.sBroker).append("}").toString();
    }
}
