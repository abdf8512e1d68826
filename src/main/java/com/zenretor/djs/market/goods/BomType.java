/*
 * JSON bean pairing a BOM code with its type string; GoodsQuoteItem carries one.
 */
package com.zenretor.djs.market.goods;

import com.zenretor.djs.packet.base.JsonBean;

public final class BomType extends JsonBean {
    public String code;
    public String type;
}
