/*
 * Holds one untyped public list; Code74ListParser creates one such record per body element.
 */
package com.zenretor.djs.records;

import java.util.ArrayList;

import com.zenretor.djs.packet.base.JsonBean;

public final class Code74Entry extends JsonBean{
	
	public ArrayList items = new ArrayList();

}
