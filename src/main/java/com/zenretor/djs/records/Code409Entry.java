/*
 * Groups two public string fields, the item type of Code409ListWriter.
 */
package com.zenretor.djs.records;

import com.zenretor.djs.packet.base.JsonBean;

public final class Code409Entry extends JsonBean{
	

	public String first;
	public String second;

}
