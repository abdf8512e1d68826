package com.zenretor.djs.market;

import com.zenretor.djs.packet.base.JsonBean;

/**
 * Holds a product query's type, code and name, serialised by ProductListRequest.
 */
public final class ProductRequestItem extends JsonBean {
    public String type;
    public String code;
    public String name;
}
