/*
 * One buy-side level that GoodsTaxisInfo reads from a Buy array element, with all values kept as
 * strings; toString renders {Price:…,BVol:…,BBroker:…}.
 */
package com.zenretor.djs.market.goods;

import com.zenretor.djs.packet.base.JsonBean;

public final class BuyEntry extends JsonBean {
    public String price;
    public String bVol;
    public String bBroker;

    @Override
    public String toString() {
        return new StringBuilder("{Price:").append(this.price).append(",BVol:").append(this.bVol).append(",BBroker:").append(this.bBroker).append("}").toString();
    }
}
