/*
 * Five public string fields form the item type that Code408ListWriter serializes.
 */
package com.zenretor.djs.records;

import com.zenretor.djs.packet.base.JsonBean;

public final class Code408FullEntry extends JsonBean{

	public String first;
	public String second;
	public String third;
	public String fourth;
	public String fifth;
}
