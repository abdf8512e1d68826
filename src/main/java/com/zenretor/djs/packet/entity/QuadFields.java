/*
 * Bean of four strings keyed "first" through "fourth".
 */
package com.zenretor.djs.packet.entity;

import com.zenretor.djs.packet.base.JsonBean;

public final class QuadFields extends JsonBean {
    public String first;
    public String second;
    public String third;
    public String fourth;
}
