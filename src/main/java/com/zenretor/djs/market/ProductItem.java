/*
 * Holds one product name; ProductListResponse builds one per body element.
 */
package com.zenretor.djs.market;

import com.zenretor.djs.packet.base.JsonBean;

public final class ProductItem extends JsonBean {
    public String name;

}
