/*
 * JSON bean whose items list starts empty; TickResponse creates one per body element.
 */
package com.zenretor.djs.market.goods;

import java.util.ArrayList;

import com.zenretor.djs.packet.base.JsonBean;

public final class TickGroup extends JsonBean {
    public ArrayList items;

    public TickGroup() {
        this.items = new ArrayList();
    }
}
