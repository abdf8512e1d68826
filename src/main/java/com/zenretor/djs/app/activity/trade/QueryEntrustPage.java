/*
 * Shows entrust query results in a full-size trade list built in the constructor, with titles from
 * a string array and rows pushed through the adapter from setupListView. refresh sends
 * queryEntrusts through the TradeRequest callback, and the answer comes back through onEvent. A
 * successful event 408 replaces the rows, while any failed packet, whatever its event id, opens a
 * dialog with the server's error text.
 */
package com.zenretor.djs.app.activity.trade;

import android.content.Context;
import android.view.ViewGroup;

import com.zenretor.djs.app.view.CustomDialog;
import com.zenretor.djs.packet.base.ApiPacket;
import com.zenretor.djs.core.request.TradeRequest;
import com.zenretor.djs.records.Code408EmptyEntry;
import com.zenretor.djs.records.Code408ListParser;
import com.lorsaren.dianzheng.R;
import com.lorsaren.market.TradeListAdapter;
import com.lorsaren.taxis.TradeListView;
import com.lorsaren.trade.TradeInnerPage;

/**
 * ===============================
 * 委托查询
 * ===============================
 */
public class QueryEntrustPage extends TradeInnerPage {

    private Context context;

    private TradeListView listView;
    private TradeListAdapter pageHelper;//页面管理帮助类

    private TradeRequest pageCallback; // 业务请求回调

    public QueryEntrustPage(Context context, TradeRequest callback) {
        super(context);
        this.context = context;

        String[] headerStrings = context.getResources().getStringArray(
                R.array.trade_entrust_order_titles);

        TradeListView tlvQueryEntrust = new TradeListView(context);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        tlvQueryEntrust.setLayoutParams(params);
        tlvQueryEntrust.setBackgroundColor(getResources().getColor(R.color.dark_gray_m1));

        this.addView(tlvQueryEntrust);

        pageHelper = setupListView(context, tlvQueryEntrust, headerStrings);

        listView = tlvQueryEntrust;
        listView.setListListener(new QueryEntrustPageListener(this));
        listView.initList();

        pageCallback = callback;
    }

    public static void reset() {
    }

    @Override
    public final void onEvent(int evtId, Object obj) {
        // Objects that are not packets are ignored.
        if (obj instanceof ApiPacket) {
            // Success means the answer string is exactly "Y"; any other value goes to the error
            // dialog branch.
            if (((ApiPacket) obj).successAns.equals("Y")) {
                switch (evtId) {
                    // Each item of the Code408ListParser becomes one row through row(), and the
                    // full list replaces what the adapter held.
                    case 408:
                        java.util.ArrayList rows = new java.util.ArrayList();
                        for (Code408EmptyEntry e : ((Code408ListParser) obj).items) rows.add(e.row());
                        pageHelper.setRows(rows);
                        break;
                    // Other successful events change nothing.
                    default:
                        break;
                }
            } else {
                // The dialog's confirm button uses QueryEntrustDialogListener, whose click runs no
                // code.
                String error = ((ApiPacket) obj).errorMsg;
                CustomDialog dialog = new CustomDialog(context);
                dialog.setContent(error);
                dialog.setPositiveButtonText("确定", new QueryEntrustDialogListener(this));
                dialog.show();
            }
        }
    }

    @Override
    public final boolean refresh() {
        if (null != pageCallback) {
            pageCallback.queryEntrusts();
        }

        // Returns false in every case; rows arrive later through onEvent.
        return false;
    }

}
