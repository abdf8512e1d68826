/*
 * Quick order page. On create it reads the product and direction from the intent, wires the listed
 * views to one listener and schedules a product query 300 ms later. The 405 reply selects the
 * product's quote and fills the counter price into an empty price field. placeOrder checks the
 * input and asks for confirmation, and the 406 reply re-enables the order button and reports the
 * result.
 */
package com.lorsaren.fasttrade;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsaren.AbstractActivity;
import com.lorsaren.dianzheng.R;
import com.lorsaren.widget.DialogBuilder;
import com.zenretor.djs.core.config.TradePrefs;
import com.zenretor.djs.core.request.TradeRequest;
import com.zenretor.djs.packet.base.ApiPacket;
import com.zenretor.djs.protocol.trade.ProductListPacket;
import com.zenretor.djs.protocol.trade.TradeProduct;

import java.math.BigDecimal;

/**
 * 快速下单: 商品为 title, 方向为 context (B 买入, S 卖出); 对手价取自交易商品列表 (405) 中该商品的行情:
 * 买入为卖一价 (buyPrice), 卖出为买一价 (sellPrice).
 */
public class FastTrade extends AbstractActivity {

    /**
     * Shown when no counter price is known, and also accepted by placeOrder as a price.
     */
    static String marketPriceText = "市价";

    View loadingView;
    EditText priceEdit;
    EditText amountEdit;
    float priceTick = 1f;
    QuoteHelper quoteHelper;
    private String product;
    private TradeProduct quote;
    private String direction;
    private TradeRequest request;

    /**
     * Each id must exist in activity_fast_trade, since the loop sets the shared listener on each
     * found view directly.
     */
    private static final int[] BUTTONS = { R.id.tvTradeProduct, R.id.btnQuickTradeRefresh, R.id.btnTradeCancel,
            R.id.btnQOrder, R.id.etQPrice, R.id.btnQPriceDec, R.id.btnQPriceInc, R.id.btnQAmountInc,
            R.id.btnQAmountDec, R.id.btnQDefaultPrice };

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_fast_trade);
        product = getIntent().getStringExtra("title");
        direction = getIntent().getStringExtra("context");
        ((TextView) findViewById(R.id.tvTradeProduct)).setText(product + directionText());
        loadingView = findViewById(R.id.pbQLoading);
        priceEdit = (EditText) findViewById(R.id.etQPrice);
        amountEdit = (EditText) findViewById(R.id.etQAmount);
        // The amount starts from the entrust number saved in the trade preferences.
        amountEdit.setText("" + TradePrefs.create(this).entrustNumber);
        FastTradeClickListener listener = new FastTradeClickListener(this);
        for (int id : BUTTONS) {
            findViewById(id).setOnClickListener(listener);
        }
        request = new TradeRequest(this);
        quoteHelper = new QuoteHelper(request);
        // The first quote query is posted with a 300 ms delay rather than sent inside onCreate.
        getHandler().postDelayed(new DelayedRefresh(this), 300L);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.arg1 == 34849) {
            finish();
        } else if (msg.arg1 == 406 && msg.obj instanceof ApiPacket) {
            hideLoading();
            // Re-enables the order button that prepareSubmit disabled, whether or not the order
            // succeeded.
            findViewById(R.id.btnQOrder).setEnabled(true);
            boolean ok = "Y".equals(((ApiPacket) msg.obj).successAns);
            // Only a successful order gets NoticeListener on its button; a failure shows the
            // server's error text with a plain button.
            new DialogBuilder(this).setTitle("温馨提示").setMessage(ok ? "委托成功" : ((ApiPacket) msg.obj).errorMsg)
                    .setPositiveButton("确定", ok ? new NoticeListener(this) : null).build().show();
        } else if (msg.arg1 == 405 && msg.obj instanceof ApiPacket) {
            hideLoading();
            ApiPacket packet = (ApiPacket) msg.obj;
            if (!"Y".equals(packet.successAns)) {
                showText(packet.errorMsg);
            } else if (packet instanceof ProductListPacket) {
                // There is no break, so if several products share the name the last one wins; with
                // no match, quote keeps its previous value.
                for (Object o : ((ProductListPacket) packet).products) {
                    TradeProduct p = (TradeProduct) o;
                    if (p.name != null && p.name.equals(product)) {
                        quote = p;
                    }
                }
                // A price the user has already typed is not overwritten by a refresh.
                if (priceEdit.getText().length() == 0) {
                    fillDefaultPrice();
                }
            }
        }
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    final void refreshQuote() {
        getHandler().post(new DelayedRefresh(this));
    }

    final void resetPriceInput() {
        priceEdit.setText("");
    }

    /** 对手价: 买入为卖一价, 卖出为买一价; 没有行情时为市价. */
    final String getDefaultPrice() {
        // For example, direction "B" reads buyPrice, while anything else, including null, reads
        // sellPrice.
        String price = quote == null ? null : "B".equals(direction) ? quote.buyPrice : quote.sellPrice;
        // A missing or empty price falls back to the market price text.
        return price == null || price.length() == 0 ? marketPriceText : price;
    }

    private String directionText() {
        return "B".equals(direction) ? " 买入" : " 卖出";
    }

    final void fillDefaultPrice() {
        priceEdit.setText(getDefaultPrice());
        priceEdit.setSelection(priceEdit.getText().length());
    }

    static boolean isValidPrice(String price) {
        try {
            // For example, "2.5" passes, "0" and "-1" fail on the sign check, and "abc" fails
            // through the exception.
            return new BigDecimal(price).signum() > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** 检查价格和数量后请用户确认. */
    final void placeOrder() {
        String price = priceEdit.getText().toString();
        String amount = amountEdit.getText().toString();
        // && binds tighter than ||, so the market text skips the price check, but the amount must
        // still be a positive integer; for example, price "市价" with amount "0" is rejected.
        if (!price.equals(marketPriceText) && !isValidPrice(price) || amount.length() == 0 || Integer.parseInt(amount) <= 0) {
            showText("请输入正确的价格和数量");
            return;
        }
        // The order product, price, amount must match the indexes that submitOrder reads.
        String[] info = { product, price, amount };
        new DialogBuilder(this).setTitle("委托确认").setMessage(product + directionText() + "\n价格: " + price + "\n数量: " + amount)
                .setPositiveButton("确定", new ConfirmListener(this, info))
                .setNegativeButton("取消", new CancelListener(this)).build().show();
    }

    final void prepareSubmit() {
        // The button stays disabled until the 406 reply handler enables it again.
        findViewById(R.id.btnQOrder).setEnabled(false);
    }

    /** 发送委托 (406), 方向为 context (B 买入, S 卖出); 服务器的应答由 handleMessage 显示. */
    final void submitOrder(String[] info) {
        // The direction comes from the intent, not from info.
        request.placeOrder(info[0], direction, info[1], info[2]);
    }
}
