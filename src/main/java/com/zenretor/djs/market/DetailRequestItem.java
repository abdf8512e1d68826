package com.zenretor.djs.market;

import com.zenretor.djs.packet.base.JsonBean;

/**
 * Base of the elements of DetailListRequest.items.
 */
public abstract class DetailRequestItem extends JsonBean {
}
