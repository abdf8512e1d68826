/*
 * Group bean: members stays a raw list of JSON values as read, while each options element becomes
 * a TripleFields bean.
 */
package com.zenretor.djs.packet.entity;

import java.util.ArrayList;

import com.zenretor.djs.packet.base.JsonBean;

public final class GroupInfo extends JsonBean {
    public String groupId;
    public ArrayList members;
    public String groupName;
    public String code;
    public String name;
    public ArrayList<TripleFields> options = new ArrayList<TripleFields>();
}
