/*
 * Plain JSON bean holding one string key paired with one string value.
 */
package com.zenretor.djs.market;

import com.zenretor.djs.packet.base.JsonBean;

public final class KeyValue extends JsonBean {
    public String key;
    public String value;
}
