/*
 * Bean with two strings read from the JSON keys "label" and "id".
 */
package com.zenretor.djs.packet.entity;

import com.zenretor.djs.packet.base.JsonBean;

public final class LabelItem extends JsonBean {
    public String label;
    public String id;
}
