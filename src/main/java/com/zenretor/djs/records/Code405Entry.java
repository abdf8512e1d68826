/*
 * Groups two public string fields, the item type of Code405ListWriter.
 */
package com.zenretor.djs.records;

import com.zenretor.djs.packet.base.JsonBean;

public final class Code405Entry extends JsonBean{

	public String first;
	public String second;
}
