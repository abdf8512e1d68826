/*
 * Bean holding one nested GroupInfo read from the JSON key "content".
 */
package com.zenretor.djs.packet.entity;

import com.zenretor.djs.packet.base.JsonBean;

public final class DataWrapper extends JsonBean {
    public GroupInfo content;
}
