/*
 * Bean with four strings, each read from the JSON key of the same name.
 */
package com.zenretor.djs.packet.entity;

import com.zenretor.djs.packet.base.JsonBean;

public final class NamePair extends JsonBean {
    public String firstName;
    public String secondName;
    public String first;
    public String second;
}
