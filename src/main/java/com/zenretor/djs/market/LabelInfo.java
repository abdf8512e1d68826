/*
 * Holds a single text string as a JSON bean.
 */
package com.zenretor.djs.market;

import com.zenretor.djs.packet.base.JsonBean;

public final class LabelInfo extends JsonBean {
	public String text;
}
