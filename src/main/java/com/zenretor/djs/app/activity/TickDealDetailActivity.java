/*
 * Shows the tick-by-tick deal list for one quote. onCreate takes the QuoteSnapshot from the
 * current_data extra, fills five column headers, titles the screen with the name bytes that
 * SymbolDetailActivity stored in MarketDataCache, and asks TickDealPresenter for the ticks
 * straight away. The result comes back as message 60 in onMessage, which hands the presenter's
 * rows and computed last price to the adapter, or shows the server's error text as a toast.
 */
package com.zenretor.djs.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.zenretor.api.util.TextUtil;
import com.zenretor.api.util.ToastUtil;
import com.zenretor.djs.app.view.MarketDataCache;
import com.zenretor.djs.core.quote.TickDealPresenter;
import com.zenretor.djs.quote.model.QuoteSnapshot;
import com.lorsaren.dianzheng.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 功能：成交明细
 */
public class TickDealDetailActivity extends BaseActivity {
    /**
     * Five columns, two time/price pairs split by an untitled middle column; the adapter is sized
     * from this array's length.
     */
    private static final String[] headerTitles = new String[]{"时间", "价格", "",
            "时间", "价格"};
    private TickDetailAdapter adapter;
    private QuoteSnapshot currentData;

    TickDealPresenter dataLoader;
    private ListView listView;
    private ImageButton backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tick_main);

        Intent intent = getIntent();
        currentData = (QuoteSnapshot) intent
                .getSerializableExtra("current_data");

        TextView titleView = (TextView) findViewById(R.id.title_id);
        backButton = (ImageButton) findViewById(R.id.back_id);
        ImageButton homeButton = (ImageButton) findViewById(R.id.trade_id);
        homeButton.setVisibility(View.VISIBLE);
        TextView header_txt1 = (TextView) findViewById(R.id.header_id_1);
        TextView header_txt2 = (TextView) findViewById(R.id.header_id_2);
        TextView header_txt3 = (TextView) findViewById(R.id.header_id_3);
        TextView header_txt4 = (TextView) findViewById(R.id.header_id_4);
        TextView header_txt5 = (TextView) findViewById(R.id.header_id_5);
        listView = (ListView) findViewById(R.id.listview_id);

        // The title depends on the opening screen writing meta.name into the shared cache before
        // starting this activity.
        titleView.setText(TextUtil.decodeUtf16(MarketDataCache.getInstance().getQuoteData().meta.name));

        header_txt1.setText(headerTitles[0]);
        header_txt2.setText(headerTitles[1]);
        header_txt3.setText(headerTitles[2]);
        header_txt4.setText(headerTitles[3]);
        header_txt5.setText(headerTitles[4]);
        adapter = new TickDetailAdapter(this, headerTitles.length, currentData);
        listView.setAdapter(adapter);

        backButton.setOnClickListener(new TickDealBackClickListener(this));
        dataLoader = new TickDealPresenter(this);
        // Loading starts as soon as the list is bound; the rows arrive later through onMessage.
        dataLoader.requestTickDetails(currentData);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving by the system back key releases the loader too; a second release after the
        // on-screen back button changes nothing.
        dataLoader.release();
    }

    @Override
    public final void onMessage(Message msg) {
        // Only message 60 is handled, and its obj is expected to be a string map of response
        // fields.
        if (msg.what == 60) {
            HashMap<String, String> resultMap = new HashMap<String, String>();
            resultMap = (HashMap<String, String>) msg.obj;

            // Success needs publicHeader_SuccessAns to equal "Y"; any other value shows
            // publicHeader_ErrorMsg, and a null map is ignored.
            if (resultMap != null && "Y".equals(resultMap.get("publicHeader_SuccessAns"))) {
                ArrayList<HashMap<String, Object>> temp = dataLoader.getTickItems();
                adapter.setData(temp, dataLoader.computeLastPrice());
            } else if (resultMap != null) {
                ToastUtil
                        .show(TickDealDetailActivity.this, (String) resultMap.get("publicHeader_ErrorMsg"));
            }
        }
    }
}
