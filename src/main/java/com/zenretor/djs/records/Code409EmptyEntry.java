package com.zenretor.djs.records;

import com.zenretor.djs.packet.base.JsonBean;

/**
 * No fields; each 409 response element still adds one instance.
 */
public final class Code409EmptyEntry extends JsonBean{

}
