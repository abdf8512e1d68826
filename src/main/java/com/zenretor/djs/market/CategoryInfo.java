/*
 * Holds a category's name and type, plus an items list created empty in the constructor.
 */
package com.zenretor.djs.market;

import java.util.ArrayList;

import com.zenretor.djs.packet.base.JsonBean;

public final class CategoryInfo extends JsonBean {
    public String name;
    public String type;
    public ArrayList items;

    public CategoryInfo() {
        items = new ArrayList();
    }
}
