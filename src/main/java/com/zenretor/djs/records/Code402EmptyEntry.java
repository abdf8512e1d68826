/*
 * Declares no fields of its own; Code402ListParser creates one per body element.
 */
package com.zenretor.djs.records;

import com.zenretor.djs.packet.base.JsonBean;

public final class Code402EmptyEntry extends JsonBean{

}
