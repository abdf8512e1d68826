/*
 * Shows a titled list of name/value rows passed in the intent, such as the account rows from the
 * trade hall, with a back button that closes the screen. Messages sent to it are ignored.
 */
package com.zenretor.djs.app.activity.trade;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.zenretor.djs.app.activity.BaseActivity;
import com.lorsaren.dianzheng.R;

import java.util.ArrayList;

/**
 * ===============================
 * 详细账损表格界面
 * ===============================
 */
public class TradeTableDetail extends BaseActivity {

    private ListView listView;

    /**
     * Read by TradeTableDetailAdapter for both the row count and each row.
     */
    ArrayList rows;

    @Override
    public final void onMessage(Message message) {

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_trade_table_detail);

        listView = (ListView)findViewById(R.id.lv_trade_detail);

        // Without an intent, rows is an empty list. With one, rows comes from the "listData"
        // extra, which is null if that extra is absent.
        Intent intent = getIntent();
        if( intent != null ){
            String title = intent.getStringExtra("title");
            rows = intent.getParcelableArrayListExtra("listData");

            TextView titleText = (TextView)findViewById(R.id.title_id);
            titleText.setText(title);
        }
        else
            rows = new ArrayList();

        findViewById(R.id.back_id).setOnClickListener(new TradeTableDetailBackListener(this));

        // The adapter is set last, after rows has been assigned.
        listView.setAdapter(new TradeTableDetailAdapter(this));
    }
}
