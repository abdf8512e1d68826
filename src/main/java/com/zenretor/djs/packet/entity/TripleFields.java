/*
 * Bean of three strings keyed "first", "second" and "third".
 */
package com.zenretor.djs.packet.entity;

import com.zenretor.djs.packet.base.JsonBean;

public final class TripleFields extends JsonBean {
    public String first;
    public String second;
    public String third;
}
