/*
 * Bean with two strings read from the JSON keys "tag" and "name".
 */
package com.zenretor.djs.packet.entity;

import com.zenretor.djs.packet.base.JsonBean;

public final class TagItem extends JsonBean {
    public String tag;
    public String name;
}
