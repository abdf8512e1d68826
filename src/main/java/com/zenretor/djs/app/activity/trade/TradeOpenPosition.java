package com.zenretor.djs.app.activity.trade;

import android.os.Bundle;
import android.os.Message;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.zenretor.djs.app.activity.BaseActivity;
import com.lorsaren.dianzheng.R;

/**
 * ===============================
 * 开仓交易
 * ===============================
 */
public class TradeOpenPosition extends BaseActivity {

    private RadioGroup positionGroup;

    FrameLayout marketPriceLayout;
    FrameLayout meanPriceLayout;

    @Override
    public final void onMessage(Message message) {

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // This comes after requestWindowFeature because Android throws if a window feature is
        // requested once content is set.
        setContentView(R.layout.activity_trade_open_position);

        positionGroup = (RadioGroup) findViewById(R.id.rg_open_position);

        marketPriceLayout = (FrameLayout)findViewById(R.id.layout_open_market_price);
        meanPriceLayout = (FrameLayout)findViewById(R.id.layout_open_mean_price);

        // Which price layout starts visible is decided by the layout file. After that, this
        // listener switches between them.
        positionGroup.setOnCheckedChangeListener(new TradeOpenPositionCheckListener(this));
    }

}
