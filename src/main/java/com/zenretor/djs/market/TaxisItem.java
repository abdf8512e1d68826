/*
 * Bean for one requested entry: code, name, remark, market, price and volume strings plus a
 * LabelValue detail, serialized by TaxisListRequest.
 */
package com.zenretor.djs.market;

import com.zenretor.djs.packet.base.JsonBean;

public final class TaxisItem extends JsonBean {
    public String code;
    public String name;
    public String remark;
    public String market;
    public String price;
    public String volume;
    public LabelValue detail;
}
