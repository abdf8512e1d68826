/*
 * Holds one string key and one string value.
 */
package com.zenretor.djs.market;

import com.zenretor.djs.packet.base.JsonBean;

public final class KeyValuePair extends JsonBean {
	public String key;
	public String value;
}
