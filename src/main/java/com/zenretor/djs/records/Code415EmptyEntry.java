/*
 * Declares no fields of its own; Code415ListParser creates one per body element.
 */
package com.zenretor.djs.records;

import com.zenretor.djs.packet.base.JsonBean;

public final class Code415EmptyEntry extends JsonBean{

}
