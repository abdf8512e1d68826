/*
 * JSON bean for one entry with code, name and status strings, held in TaxisGroup.items.
 */
package com.zenretor.djs.market;

import com.zenretor.djs.packet.base.JsonBean;

public final class TaxisSummary extends JsonBean {
    public String code;
    public String name;
    public String status;
}
