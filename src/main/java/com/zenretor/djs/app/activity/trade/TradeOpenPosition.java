/*
 * Places an opening order for the product and direction passed in the intent. The user picks
 * market price or the passed-in price with a radio group, and its listener shows the matching
 * amount layout. Pressing the order button sends placeOrder through a TradeRequest created in
 * onCreate. The reply arrives in onMessage: success shows a toast and closes the screen, and
 * failure shows the server's error text.
 */
package com.zenretor.djs.app.activity.trade;

import android.os.Bundle;
import android.os.Message;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.common.DialogUtil;
import com.zenretor.djs.core.request.TradeRequest;
import com.zenretor.djs.packet.base.ApiPacket;

import com.zenretor.djs.app.activity.BaseActivity;
import com.lorsaren.dianzheng.R;

/**
 * ===============================
 * 开仓交易
 * ===============================
 */
public class TradeOpenPosition extends BaseActivity implements android.view.View.OnClickListener {

    private RadioGroup positionGroup;

    FrameLayout marketPriceLayout;
    FrameLayout meanPriceLayout;

    /**
     * Created at the end of onCreate, so it exists before the order button can be pressed.
     */
    private TradeRequest request;

    @Override
    public final void onMessage(Message message) {
        // 下单应答 (406): 成功提示后关闭, 失败显示服务器的错误信息.
        if (message.what == 406 && message.obj instanceof ApiPacket) {
            ApiPacket packet = (ApiPacket) message.obj;
            if ("Y".equals(packet.successAns)) {
                Toast.makeText(this, "委托成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                DialogUtil.showMessage(this, packet.errorMsg);
            }
        }
    }

    /** 下单: 市价建仓按市价, 均价建仓按本行的价格; 数量取可见布局的输入. */
    @Override
    public void onClick(android.view.View v) {
        // Any checked id other than the market button, including none, is treated as the passed-in
        // price option.
        boolean market = positionGroup.getCheckedRadioButtonId() == R.id.rb_market_price;
        // The amount field is looked up inside whichever layout matches the choice, because both
        // layouts use the same et_value id.
        TextView amount = (TextView) findViewById(market ? R.id.oas_market_amount : R.id.oas_mean_amount)
                .findViewById(R.id.et_value);
        String value = amount.getText().toString();
        // The price is the literal "市价" for market orders and the price extra otherwise. The
        // amount is truncated to an int, so "" becomes "0" and "3.7" becomes "3"; non-numeric text
        // makes Float.parseFloat throw.
        request.placeOrder(getIntent().getStringExtra("product"), getIntent().getStringExtra("direction"),
                market ? "市价" : getIntent().getStringExtra("price"),
                value.length() == 0 ? "0" : String.valueOf((int) Float.parseFloat(value)));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The content is set after the title bar is removed, because Android requires
        // requestWindowFeature to come first.
        setContentView(R.layout.activity_trade_open_position);

        positionGroup = (RadioGroup) findViewById(R.id.rg_open_position);

        marketPriceLayout = (FrameLayout)findViewById(R.id.layout_open_market_price);
        meanPriceLayout = (FrameLayout)findViewById(R.id.layout_open_mean_price);

        // The title shows the product followed by " 买入" for direction "B", and " 卖出" for any other
        // value, including a missing direction.
        positionGroup.setOnCheckedChangeListener(new TradeOpenPositionCheckListener(this));
        ((TextView) findViewById(R.id.tv_open_product)).setText(getIntent().getStringExtra("product")
                + ("B".equals(getIntent().getStringExtra("direction")) ? " 买入" : " 卖出"));
        findViewById(R.id.btnOpenPosition).setOnClickListener(this);
        request = new TradeRequest(this);
    }

}
