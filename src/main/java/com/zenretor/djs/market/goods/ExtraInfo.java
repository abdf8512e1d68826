/*
 * JSON bean holding a code string and a name string.
 */
package com.zenretor.djs.market.goods;

import com.zenretor.djs.packet.base.JsonBean;

public final class ExtraInfo extends JsonBean {
    public String code;
    public String name;
}
