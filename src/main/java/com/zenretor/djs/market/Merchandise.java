/*
 * Names a traded item by market and code; QuoteDetail fills it from the Merch object.
 */
package com.zenretor.djs.market;

import com.zenretor.djs.packet.base.JsonBean;

/**
 * 商品（市场与代码）
 */
public final class Merchandise extends JsonBean {
    public String market;
    public String code;

    @Override
    public String toString() {
        return "{Market:" + market + ",Code:" + code + "}";
    }
}
