/*
 * Body element of ItemListResponse, holding one string under "value".
 */
package com.zenretor.djs.packet.entity;

import com.zenretor.djs.packet.base.JsonBean;

public final class EntryItem extends JsonBean {
    public String value;
}
