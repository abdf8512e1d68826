/*
 * Groups three public string fields, the item type of Code412ListWriter.
 */
package com.zenretor.djs.records;

import com.zenretor.djs.packet.base.JsonBean;

public final class Code412Entry extends JsonBean{
	
	public String first;
	public String second;
	public String third;

}
