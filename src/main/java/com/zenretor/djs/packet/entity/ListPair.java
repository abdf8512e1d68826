/*
 * Bean with two raw lists that keep JSON values as read, plus lists whose elements become
 * DataWrapper and ObjectWrapper beans.
 */
package com.zenretor.djs.packet.entity;

import java.util.ArrayList;

import com.zenretor.djs.packet.base.JsonBean;

public final class ListPair extends JsonBean {
    public ArrayList firstList;
    public ArrayList secondList;
    public ArrayList<DataWrapper> groups = new ArrayList<DataWrapper>();
    public ArrayList<ObjectWrapper> infos = new ArrayList<ObjectWrapper>();
}
