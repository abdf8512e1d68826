/*
 * Builds the trade hall page: an account summary with balance, order profit and loss and today's
 * income, above a product list. Once setCallback has supplied a TradeRequest, refresh asks for
 * account and product data. The replies come back through onEvent, which either updates the
 * summary or swaps in the new product list for TradeHallAdapter. Tapping the summary opens a
 * detail table that getAccountRows builds from the last account received, and compareColor colors
 * values for both this page and the adapter.
 */
package com.zenretor.djs.app.activity.trade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenretor.djs.app.uistruct.NameValuePairColor;
import com.zenretor.djs.app.view.CustomDialog;
import com.zenretor.djs.packet.base.ApiPacket;
import com.zenretor.djs.protocol.trade.AccountInfo;
import com.zenretor.djs.protocol.trade.AccountInfoPacket;
import com.zenretor.djs.protocol.trade.ProductListPacket;
import com.zenretor.djs.core.request.TradeRequest;
import com.lorsaren.dianzheng.R;
import com.lorsaren.fragment.AbstractInnerPage;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ===============================
 * 交易大厅页面
 * ===============================
 */
public class TradeHallPage extends AbstractInnerPage {

    /**
     * Package-visible so the adapter and click listeners can inflate views and start activities
     * from it.
     */
    Context context;

    private LinearLayout accountLayout; // 我的账户布局
    private TextView balanceText; // 当前余额
    private TextView bookingIncomeText; // 订单盈亏
    private TextView todayIncomeText; // 今日收益

    private ListView productList; // 列表控件
    /**
     * Raw list of TradeProduct read by the adapter and by the buy and sell listeners; each product
     * reply replaces it rather than adding to it.
     */
    ArrayList products;
    private TradeHallAdapter productAdapter;

    private TradeRequest pageCallback;

    /**
     * Last account received. It stays null until the first account reply, which leaves the detail
     * table empty.
     */
    private AccountInfo account;

    public TradeHallPage(Context context) {
        super(context);
        this.context = context;

        LayoutInflater inflter = LayoutInflater.from(context);
        View pageView = inflter.inflate(R.layout.page_trade_hall, this);

        accountLayout = (LinearLayout) pageView.findViewById(R.id.layout_account_profile);
        productList = (ListView) pageView.findViewById(R.id.lv_trade_product);

        balanceText = (TextView) pageView.findViewById(R.id.tv_cur_balance);
        bookingIncomeText = (TextView) pageView.findViewById(R.id.tv_booking_income);
        todayIncomeText = (TextView) pageView.findViewById(R.id.tv_today_income);

        products = new ArrayList();

        productAdapter = new TradeHallAdapter(this);
        productList.setAdapter(productAdapter);

        // The list itself is not clickable and uses a translucent selector; taps are handled by
        // each row's buy and sell buttons.
        productList.setClickable(false);
        productList.setSelector(getResources().getDrawable(R.color.translucent));

        accountLayout.setOnClickListener(new TradeHallAccountClickListener(this));
    }

    // 比较两个数值，大于为红色，小于为绿色，否则为白色
    int compareColor(String value, String reference) {
        int color = getResources().getColor(R.color.white);
        // Empty strings and "-" mean no value and keep white. Any other text must parse as a
        // float, or Float.parseFloat throws NumberFormatException. For example, "-0.5" against "0"
        // gives green, and "0" against "0" gives white.
        if (!value.equals("") && !reference.equals("")) {
            if (!value.equals("-") && !reference.equals("-")) {
                float parsedValue = Float.parseFloat(value);
                float parsedReference = Float.parseFloat(reference);
                if (parsedValue > parsedReference)
                    color = getResources().getColor(R.color.red);
                else if (parsedValue < parsedReference)
                    color = getResources().getColor(R.color.green);
            }
        }
        return color;
    }

    /**
     * Builds one row for each name in list_my_account_row_name. Each value is read from the
     * account JSON under the key at the same index and colored by its sign against "0".
     */
    final ArrayList getAccountRows() {
        ArrayList rows = new ArrayList();
        if (account != null) {
            JSONObject acc = account.toJson();
            String[] rowsName = getResources().getStringArray(R.array.list_my_account_row_name);
            String[] key = getResources().getStringArray(R.array.list_my_account_key);
            // The name array sets the count, so the key array must be at least as long or key[i]
            // throws.
            int len = rowsName.length;
            for (int i = 0; i < len; i++)
                try {
                    NameValuePairColor row = new NameValuePairColor();
                    row.name = rowsName[i];
                    row.value = acc.getString(key[i]);
                    row.color = compareColor(row.value, "0");
                    rows.add(row);
                }
                catch (JSONException e) {
                    // A missing JSON key stops the loop: rows before it are kept and rows after it
                    // are dropped.
                    e.printStackTrace();
                    break;
                }
        }
        return rows;
    }

    @Override
    public final void onEvent(int evtId, Object obj) {
        if (obj instanceof ApiPacket) {
            if (((ApiPacket) obj).successAns.equals("Y")) {
                switch (evtId) {
                    // Product reply: the packet's list replaces products, and the adapter is told
                    // to redraw.
                    case 405: {
                        ProductListPacket data = (ProductListPacket) obj;
                        products = data.products;
                        productAdapter.notifyDataSetChanged();
                        break;
                    }
                    case 404:
                        // Only the first account in the reply is shown, and it is kept for the
                        // detail table.
                        account = (AccountInfo) ((AccountInfoPacket) obj).accountList.get(0);

                        balanceText.setText(account.balance);
                        bookingIncomeText.setText(account.bookingIncome);
                        bookingIncomeText.setTextColor(compareColor(account.bookingIncome, "0"));
                        // When settleFlag is "1", today's income is shown in blue whatever its
                        // sign; otherwise it is colored by sign, like the booking income.
                        if (account.settleFlag.equals("1")) {
                            todayIncomeText.setText(account.todayIncome);
                            todayIncomeText.setTextColor(getResources().getColor(R.color.blue));
                        }
                        else {
                            todayIncomeText.setText(account.todayIncome);
                            todayIncomeText.setTextColor(compareColor(account.todayIncome, "0"));
                        }
                        break;
                    default:
                        break;
                }
            }
            else {
                // Any failed reply shows the server's error text in a dialog whose button runs no
                // code.
                String error = ((ApiPacket)obj).errorMsg;
                CustomDialog dialog = new CustomDialog(context);
                dialog.setContent(error);
                dialog.setPositiveButtonText("确定", new TradeHallDialogListener(this));
                dialog.show();
            }
        }
    }

    /**
     * Until this is called, refresh sends nothing.
     */
    public final void setCallback(TradeRequest tradeRequest) {
        pageCallback = tradeRequest;
    }

    @Override
    public final boolean refresh() {
        if(null != pageCallback) {
            // Both queries are sent on each refresh, and each reply updates only its own part of
            // the page.
            pageCallback.queryAccount();
            pageCallback.queryProducts();
        }

        // Returns false even when requests were sent.
        return false;
    }
}
