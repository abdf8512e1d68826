/*
 * Bean holding one nested Profile read from the JSON key "profile".
 */
package com.zenretor.djs.packet.entity;

import com.zenretor.djs.packet.base.JsonBean;

public final class ObjectWrapper extends JsonBean {
    public Profile profile;
}
