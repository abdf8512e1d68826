/*
 * Bean with two strings read from the JSON keys "key" and "value".
 */
package com.zenretor.djs.packet.entity;

import com.zenretor.djs.packet.base.JsonBean;

public final class PairItem extends JsonBean {
    public String key;
    public String value;
}
