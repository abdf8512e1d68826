/*
 * Body element of QueryListResponse, filled by JsonBean reflection. Lists with a type argument get
 * beans of that class, while the raw lists list3, list4, list6 and list7 keep JSON values as read.
 */
package com.zenretor.djs.packet.entity;

import java.util.ArrayList;

import com.zenretor.djs.packet.base.JsonBean;

public final class Payload extends JsonBean {
	public AccountRecord header;
	public TagItem info;
    public LabelItem detail;
    public TextItem meta;
    public ArrayList<QuadFields> list1 = new ArrayList<QuadFields>();
    public ArrayList<CodeWrapper> list2 = new ArrayList<CodeWrapper>();
    public ArrayList list3 = new ArrayList();
    public ArrayList list4 = new ArrayList();
    public ArrayList<HolderWrapper> list5 = new ArrayList<HolderWrapper>();
    public ArrayList list6 = new ArrayList();

    public ArrayList list7 = new ArrayList();
    public ListPair extra;
}
