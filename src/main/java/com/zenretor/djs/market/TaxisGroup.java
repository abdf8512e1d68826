/*
 * JSON bean whose items list starts empty and is typed to hold TaxisSummary entries;
 * TaxisListResponse creates one per body element.
 */
package com.zenretor.djs.market;

import java.util.ArrayList;

import com.zenretor.djs.packet.base.JsonBean;

public final class TaxisGroup extends JsonBean {
    public ArrayList<TaxisSummary> items;

    public TaxisGroup() {
        this.items = new ArrayList();
    }
}
