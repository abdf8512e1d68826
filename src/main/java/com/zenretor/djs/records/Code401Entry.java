/*
 * Groups four public string fields as one JSON bean, the item type of Code401ListWriter.
 */
package com.zenretor.djs.records;

import com.zenretor.djs.packet.base.JsonBean;

public final class Code401Entry extends JsonBean{

	public String first;
	public String second;
	public String third;
	public String fourth;
}
