/*
 * Holds a payee's name and number; deposit records and requests refer to one.
 */
package com.zenretor.djs.market;

import com.zenretor.djs.packet.base.JsonBean;

public final class PayeeInfo extends JsonBean {
    public String name;
    public String number;
}
