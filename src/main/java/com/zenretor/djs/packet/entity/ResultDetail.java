/*
 * Body element of ResultRequest: a QuintFields status, a raw tags list and a title string.
 */
package com.zenretor.djs.packet.entity;

import java.util.ArrayList;
import java.util.List;

import com.zenretor.djs.packet.base.JsonBean;

public final class ResultDetail extends JsonBean {
    public QuintFields status;
    public List tags = new ArrayList();
    public String title;
}
