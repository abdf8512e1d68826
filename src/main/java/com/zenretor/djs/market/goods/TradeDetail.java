/*
 * JSON bean with no fields of its own; TradeDetailResponse creates one per body element.
 */
package com.zenretor.djs.market.goods;

import com.zenretor.djs.packet.base.JsonBean;

public final class TradeDetail extends JsonBean {

}
