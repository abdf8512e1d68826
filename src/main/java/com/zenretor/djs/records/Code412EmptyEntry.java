package com.zenretor.djs.records;

import com.zenretor.djs.packet.base.JsonBean;

/**
 * No fields; each 412 response element still adds one instance.
 */
public final class Code412EmptyEntry extends JsonBean{

}
