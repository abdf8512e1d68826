/*
 * Five public string fields form the record type that Code404ListParser fills from each body
 * element.
 */
package com.zenretor.djs.records;

import com.zenretor.djs.packet.base.JsonBean;

public final class Code404FullEntry extends JsonBean{
	
	public String first;
	public String second;
	public String third;
	public String fourth;
	public String fifth;

}
