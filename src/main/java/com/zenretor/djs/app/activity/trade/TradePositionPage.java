package com.zenretor.djs.app.activity.trade;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.zenretor.djs.core.request.TradeRequest;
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

    FrameLayout detailLayout;
    FrameLayout summaryLayout;
    private TradeListView detailList;
    private TradeListView summaryList;

    private TradeRequest pageCallback;

    /**
     * Views come from page_trade_position. The callback may be null, in which case refresh does
     * nothing.
     */
    public TradePositionPage(Context context, TradeRequest callback) {
        super(context);
        LayoutInflater inflter = LayoutInflater.from(context);
        View pageView = inflter.inflate(R.layout.page_trade_position, this);

        positionGroup = (RadioGroup) pageView.findViewById(R.id.rg_position);

        detailLayout = (FrameLayout)pageView.findViewById(R.id.layout_position_detail);
        summaryLayout = (FrameLayout)pageView.findViewById(R.id.layout_position_summary);
        detailList = (TradeListView)pageView.findViewById(R.id.tlv_position_detail);
        summaryList = (TradeListView)pageView.findViewById(R.id.tlv_position_summary);

        positionGroup.setOnCheckedChangeListener(new TradePositionCheckListener(this));

        pageCallback = callback;
    }

    public static void reset() {

    }

    @Override
    public final void onEvent(int evtId, Object obj) {
    }

    @Override
    public final boolean refresh() {
        if(null != pageCallback) {
            // The checked button picks the query: detail when rb_position_detail is checked,
            // otherwise summary. This includes when nothing is checked, where
            // getCheckedRadioButtonId returns -1.
            if (positionGroup.getCheckedRadioButtonId() == R.id.rb_position_detail) {
                pageCallback.queryPositionDetail();
            } else{
                pageCallback.queryPositionSummary();
            }
        }

        // Returns false on every path.
        return false;
    }
}
