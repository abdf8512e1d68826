/*
 * Request bean naming a group by code and name, with a subItems list that starts empty;
 * TaxisRequest serializes a list of these.
 */
package com.zenretor.djs.market.goods;

import java.util.ArrayList;

import com.zenretor.djs.packet.base.JsonBean;

public final class TaxisGroupInfo extends JsonBean {
    public String code;
    public String name;
    public ArrayList subItems;

    public TaxisGroupInfo() {
        this.subItems = new ArrayList();
    }
}
