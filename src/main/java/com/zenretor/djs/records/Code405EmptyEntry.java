package com.zenretor.djs.records;

import com.zenretor.djs.packet.base.JsonBean;

/**
 * No fields; each 405 response element still adds one instance.
 */
public final class Code405EmptyEntry extends JsonBean{

}
