/*
 * Shows open positions in two tables, detail and summary, which are inflated from a layout and
 * switched by a radio group. Both tables share the position column titles. refresh sends the query
 * for whichever table is checked, and TradePositionCheckListener calls refresh on every switch.
 * Successful replies return through onEvent: event 409 fills the detail table and 412 the summary
 * table.
 */
package com.zenretor.djs.app.activity.trade;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.zenretor.djs.core.request.TradeRequest;
import com.zenretor.djs.packet.base.ApiPacket;
import com.zenretor.djs.records.Code409EmptyEntry;
import com.zenretor.djs.records.Code409ListParser;
import com.zenretor.djs.records.Code412EmptyEntry;
import com.zenretor.djs.records.Code412ListParser;
import com.lorsaren.market.TradeListAdapter;
import com.lorsaren.dianzheng.R;
import com.lorsaren.taxis.TradeListView;
import com.lorsaren.trade.TradeInnerPage;

/**
 * ===============================
 * 持仓查询
 * ===============================
 */
public class TradePositionPage extends TradeInnerPage {

    private RadioGroup positionGroup;

    /**
     * Package-visible so TradePositionCheckListener can toggle their visibility.
     */
    FrameLayout detailLayout;
    FrameLayout summaryLayout;
    private TradeListView detailList;
    private TradeListView summaryList;
    private TradeListAdapter detailHelper;
    private TradeListAdapter summaryHelper;

    private TradeRequest pageCallback;

    public TradePositionPage(Context context, TradeRequest callback) {
        super(context);
        LayoutInflater inflter = LayoutInflater.from(context);
        View pageView = inflter.inflate(R.layout.page_trade_position, this);

        positionGroup = (RadioGroup) pageView.findViewById(R.id.rg_position);

        detailLayout = (FrameLayout)pageView.findViewById(R.id.layout_position_detail);
        summaryLayout = (FrameLayout)pageView.findViewById(R.id.layout_position_summary);
        detailList = (TradeListView)pageView.findViewById(R.id.tlv_position_detail);
        summaryList = (TradeListView)pageView.findViewById(R.id.tlv_position_summary);

        String[] headers = context.getResources().getStringArray(R.array.trade_position_titles);
        // Each list gets its own adapter, and onEvent picks the adapter by event id.
        detailHelper = setupListView(context, detailList, headers);
        summaryHelper = setupListView(context, summaryList, headers);
        positionGroup.setOnCheckedChangeListener(new TradePositionCheckListener(this));

        pageCallback = callback;
    }

    public static void reset() {

    }

    @Override
    public final void onEvent(int evtId, Object obj) {
        // Failed or non-packet events are ignored with no message.
        if (obj instanceof ApiPacket && "Y".equals(((ApiPacket) obj).successAns)) {
            java.util.ArrayList rows = new java.util.ArrayList();
            // Each entry's row() becomes one row, and the rows replace the target table's
            // contents; other event ids build rows that go nowhere.
            if (evtId == 409) {
                for (Code409EmptyEntry e : ((Code409ListParser) obj).items) rows.add(e.row());
                detailHelper.setRows(rows);
            } else if (evtId == 412) {
                for (Code412EmptyEntry e : ((Code412ListParser) obj).items) rows.add(e.row());
                summaryHelper.setRows(rows);
            }
        }
    }

    @Override
    public final boolean refresh() {
        if(null != pageCallback) {
            // Any state other than the detail button being checked, including none, queries the
            // summary.
            if (positionGroup.getCheckedRadioButtonId() == R.id.rb_position_detail) {
                pageCallback.queryPositionDetail();
            } else{
                pageCallback.queryPositionSummary();
            }
        }

        // Returns false whether or not a query was sent.
        return false;
    }
}
