/*
 * Shows deal query results in a full-size trade list. The constructor builds the list with column
 * titles from a string array, attaches an item listener and keeps the adapter returned by
 * setupListView. refresh asks the TradeRequest callback to query deals, and the reply later comes
 * back through onEvent, which turns each entry into a row and hands the whole list to the adapter.
 */
package com.zenretor.djs.app.activity.trade;

import android.content.Context;
import android.view.ViewGroup;

import com.zenretor.djs.core.request.TradeRequest;
import com.zenretor.djs.packet.base.ApiPacket;
import com.zenretor.djs.records.Code408EmptyEntry;
import com.zenretor.djs.records.Code408ListParser;
import com.lorsaren.dianzheng.R;
import com.lorsaren.market.TradeListAdapter;
import com.lorsaren.taxis.TradeListView;
import com.lorsaren.trade.TradeInnerPage;

/**
 * ===============================
 * 成交查询
 * ===============================
 */
public class QueryDealPage extends TradeInnerPage {

    private Context context;

    private TradeListView listView;
    private TradeListAdapter pageHelper;//页面管理帮助类

    private TradeRequest pageCallback; // 业务请求回调

    public QueryDealPage(Context context, TradeRequest callback) {
        super(context);
        this.context = context;

        // The headers are the entrust order titles, so deal rows use the same columns as the
        // entrust query table.
        String[] headerStrings = context.getResources().getStringArray(
                R.array.trade_entrust_order_titles);

        TradeListView tlvQueryEntrust = new TradeListView(context);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        tlvQueryEntrust.setLayoutParams(params);
        tlvQueryEntrust.setBackgroundColor(getResources().getColor(R.color.dark_gray_m1));

        this.addView(tlvQueryEntrust);

        // The returned adapter is kept because onEvent feeds rows through it, not through the
        // view.
        pageHelper = setupListView(context, tlvQueryEntrust, headerStrings);

        listView = tlvQueryEntrust;
        listView.setListListener(new QueryDealPageListener(this));
        listView.initList();

        pageCallback = callback;
    }

    public static void reset() {
    }

    @Override
    public final void onEvent(int evtId, Object obj) {
        // Only event 411 with the answer exactly "Y" updates the list; failed answers and other
        // events are dropped with no message. Each item of the Code408ListParser becomes one row
        // through row(), and an empty items list passes an empty row list.
        if (evtId == 411 && obj instanceof ApiPacket && "Y".equals(((ApiPacket) obj).successAns)) {
            java.util.ArrayList rows = new java.util.ArrayList();
            for (Code408EmptyEntry e : ((Code408ListParser) obj).items) rows.add(e.row());
            pageHelper.setRows(rows);
        }
    }

    @Override
    public final boolean refresh() {
        // With no callback, refresh sends nothing.
        if (null != pageCallback) {
            pageCallback.queryDeals();
        }

        // Returns false whether or not a query was sent; the data arrives later through onEvent.
        return false;
    }

}
