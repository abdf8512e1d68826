/*
 * Groups three public string fields, the item type of Code404ListWriter.
 */
package com.zenretor.djs.records;

import com.zenretor.djs.packet.base.JsonBean;

public final class Code404ShortEntry extends JsonBean{
	public String first;
	public String second;
	public String third;

}
