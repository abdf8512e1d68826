/*
 * JSON bean whose items list starts empty; TradeTimeResponse creates one per body element.
 */
package com.zenretor.djs.market.goods;

import java.util.ArrayList;

import com.zenretor.djs.packet.base.JsonBean;

public final class TradeTimeList extends JsonBean {
    public ArrayList items;

    public TradeTimeList() {
        this.items = new ArrayList();
    }
}
