/*
 * Bean with two strings read from the JSON keys "text" and "channel".
 */
package com.zenretor.djs.packet.entity;

import com.zenretor.djs.packet.base.JsonBean;

public final class TextItem extends JsonBean {
    public String text;
    public String channel;
}
