/*
 * JSON bean pairing a string key with a string value; TaxisItem carries one as its detail.
 */
package com.zenretor.djs.market;

import com.zenretor.djs.packet.base.JsonBean;

public final class LabelValue extends JsonBean {
    public String key;
    public String value;
}
