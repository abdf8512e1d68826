/*
 * Holds one string field, set per body element by Code401ListParser.
 */
package com.zenretor.djs.records;

import com.zenretor.djs.packet.base.JsonBean;

public final class Code401SingleEntry extends JsonBean{

	public String first;
}
