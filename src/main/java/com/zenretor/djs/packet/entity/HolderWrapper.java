/*
 * Bean holding one nested HolderInfo read from the JSON key "holder".
 */
package com.zenretor.djs.packet.entity;

import com.zenretor.djs.packet.base.JsonBean;

public final class HolderWrapper extends JsonBean {
    public HolderInfo holder;
}
