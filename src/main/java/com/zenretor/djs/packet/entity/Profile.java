/*
 * Bean of eleven string fields that JsonBean fills from keys of the same names; a missing key
 * leaves its field null.
 */
package com.zenretor.djs.packet.entity;

import com.zenretor.djs.packet.base.JsonBean;

public final class Profile extends JsonBean {
    public String address;
    public String email;
    public String id;
    public String name;
    public String phone;
    public String remark;
    public String code;
    public String market;
    public String type;
    public String status;
    public String sortKey;
}
