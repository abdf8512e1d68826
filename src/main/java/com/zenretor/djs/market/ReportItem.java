/*
 * Holds one report row: a KeyValue detail, a title, a date and a list of KLineBar attachments
 * created empty.
 */
package com.zenretor.djs.market;

import java.util.ArrayList;

import com.zenretor.djs.packet.base.JsonBean;

/**
 * 列表
 */
public final class ReportItem extends JsonBean {
    public KeyValue detail;
    public String title;
    public String date;
    public ArrayList<KLineBar> attachments;

    /**
     * 构造函数
     */
    public ReportItem() {
        attachments = new ArrayList();
    }
}
