package com.zenretor.djs.packet.entity;

import com.zenretor.djs.packet.base.JsonBean;

/**
 * Base of the elements of RequestPacket.requestItems.
 */
public abstract class RequestItem extends JsonBean {
}
