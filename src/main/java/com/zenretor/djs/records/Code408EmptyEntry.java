package com.zenretor.djs.records;

import com.zenretor.djs.packet.base.JsonBean;

/**
 * No fields; each 408 response element still adds one instance.
 */
public final class Code408EmptyEntry extends JsonBean{
	
}
