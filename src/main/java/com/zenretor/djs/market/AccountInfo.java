/*
 * Holds a bank name and a bank number as plain strings.
 */
package com.zenretor.djs.market;

import com.zenretor.djs.packet.base.JsonBean;

public final class AccountInfo extends JsonBean {
    public String bankName;
    public String bankNo;
}
