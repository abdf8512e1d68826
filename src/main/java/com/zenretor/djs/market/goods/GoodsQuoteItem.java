/*
 * Request bean naming one goods item by code, tCode and name, with an optional BomType;
 * GoodsInfoRequest serializes a list of these.
 */
package com.zenretor.djs.market.goods;

import com.zenretor.djs.packet.base.JsonBean;

public final class GoodsQuoteItem extends JsonBean {
    public String code;
    public String tCode;
    public String name;
    public BomType bom;
}
