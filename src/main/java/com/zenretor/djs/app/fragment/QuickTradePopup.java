/*
 * Shows a full-width quick-trade popup for one stock row, with buy, sell, warning, condition-order
 * and watchlist buttons. showAtAnchor inflates the layout, routes every button to this class's
 * onClick, and labels the watchlist button through getButtonText. That call also copies the
 * stock's codes into fields and may set added. onClick turns a button id into a
 * QuickTradeActionListener code for its QuickTradeActionHandler, then dismisses the popup. The
 * watchlist add and remove use the fields that getButtonText and showAtAnchor filled, so
 * showAtAnchor must run first.
 */
package com.zenretor.djs.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zenretor.djs.app.view.StockRow;
import com.zenretor.djs.core.config.SelfStockPrefs;
import com.lorsaren.dianzheng.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class QuickTradePopup
        implements
        View.OnClickListener
{
    private final int     anchorFlags;
    /**
     * Must be an Activity: showAtAnchor casts it to Activity, and the action handler casts it to
     * BaseActivity.
     */
    final Context context;
    /**
     * These three fields are filled only by getButtonText, from stockInfo's getName, getLabel and
     * getCode in that order; they stay null until it runs.
     */
    private String               marketCode;
    private String               stockCode;
    private String               stockName;
    /**
     * Set by getButtonText and showAtAnchor; addToWatchlist and removeFromWatchlist dereference
     * it, so they throw NullPointerException if neither has run.
     */
    private SelfStockPrefs       watchlistStore;
    StockRow stockInfo;
    /**
     * Taken from the inflated layout in showAtAnchor; the action handler relabels it after each
     * watchlist toggle.
     */
    Button addDelButton;
    /**
     * A new window is created on each showAtAnchor; onClick sets this to null after dismissing it.
     */
    private PopupWindow          popupWindow;
    private PopupWindow.OnDismissListener dismissListener = null;
    private QuickTradeActionListener actionListener;
    /**
     * getButtonText only ever sets this to true; removeFromWatchlist is the only place that sets
     * it back to false.
     */
    boolean              added      = false;

    private QuickTradePopup(
                             final Context context
    )
    {
        this.context = context;

        anchorFlags = 34816;

        // Every instance gets its own QuickTradeActionHandler, which calls back into this popup's
        // package-private fields.
        actionListener = new QuickTradeActionHandler(this);
    }

    public QuickTradePopup(
                            final Context context,
                            PopupWindow.OnDismissListener dismissListener,
                            final StockRow stockInfo
    )
    {
        this(context);
        this.dismissListener = dismissListener;
        this.stockInfo = stockInfo;
    }

    /**
     * Returns the add label unless the store holds an entry whose marketCode and code both equal
     * this stock's. E.g. getName() "M1" and getLabel() "C1" matched by an entry {marketCode=M1,
     * code=C1} yield the delete label and set added. With a null marketCode or stockCode the scan
     * is skipped and the add label comes back.
     */
    final String getButtonText() {
        String result = context.getResources().getString(R.string.self_addition2);
        watchlistStore =
                SelfStockPrefs.getInstance(context);
        ArrayList<HashMap<String, String>> store =
                watchlistStore.getStocks();

        marketCode =
                stockInfo.getName();

        stockCode =
                stockInfo.getLabel();
        stockName =
                stockInfo.getCode();

        if ((marketCode != null) &&
                (stockCode != null)
                ) {
            for (int i = 0; i < store.size(); i++) {
                String m =
                store.get(i).get("marketCode");

                String c =
                store.get(i).get("code");

                // Entries missing either key are skipped rather than compared.
                if ((m != null) &&
                        (c != null) &&
                        marketCode.equals(m)
                                                      &&
                                                      stockCode.equals(c)
                        ) {
                    result =
                    context.getResources().getString(
                            R.string.self_deletion2);
                    added = true;
                    // Returns on the first match, so duplicate entries give the same result.
                    return result;
                }
            }
        }

        return result;
    }

    public final void showAtAnchor(
                                    final View parent,
                                    final View anchorView
    ) {
        // The anchor must already be laid out, because its bottom and height feed the vertical
        // offset below.
        final View contentView = LayoutInflater.from(context).inflate(
                R.layout.item_floating_fast_trade_menu, null);

        DisplayMetrics metric = context.getResources().getDisplayMetrics();

        int width = metric.widthPixels;

        // Width is the full display width in pixels; focusable true gives the popup key and touch
        // focus while shown.
        popupWindow = new PopupWindow(contentView, width,

                LinearLayout.LayoutParams.WRAP_CONTENT, true);

        Button buy, sell, warning, conditionOrder;
        buy = (Button) contentView.findViewById(R.id.fBtnQuickBuy);
        sell = (Button) contentView.findViewById(R.id.fBtnQuickSell);
        warning = (Button) contentView.findViewById(R.id.fBtnWarning);
        addDelButton = (Button) contentView.findViewById(R.id.fBtnAddDelSel);
        conditionOrder = (Button) contentView.findViewById(R.id.fBtnConditionOrder);

        watchlistStore = SelfStockPrefs.getInstance(context);

        buy.setOnClickListener(QuickTradePopup.this);
        sell.setOnClickListener(QuickTradePopup.this);

        warning.setOnClickListener(QuickTradePopup.this);
        addDelButton.setOnClickListener(QuickTradePopup.this);
        conditionOrder.setOnClickListener(QuickTradePopup.this);

        // Called before the window shows, so the code fields and added are filled before any
        // button can be clicked.
        addDelButton.setText(getButtonText());

        popupWindow.setContentView(contentView);

        popupWindow.setOnDismissListener(dismissListener);

        // A non-null background is what lets PopupWindow close on an outside touch or the back key
        // on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
        float y = 0;

        // y starts below the two title bars, customTitleHeight plus taxis_title_height.
        int a1 = ((int) context.getResources().getDimension(R.dimen.customTitleHeight));
        int b2 = (int) context.getResources().getDimension(R.dimen.taxis_title_height);
        y += (a1 + b2);

        Activity a = (Activity) context;
        Rect frame = new Rect();
        a.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // frame.top is where the window's visible area begins, the status-bar height when one is
        // shown.
        y += frame.top;

        // getBottom() is measured from the anchor's parent, not from the screen.
        y += anchorView.getBottom();

        // 超出屏幕底部时显示在锚点上方
        if (y + anchorView.getHeight() >= metric.heightPixels) {
            y -= (anchorView.getHeight() * 2);
        }
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(parent, Gravity.TOP,
                0, (int) y
        );
    }

    /**
     * Saves a one-entry list holding marketCode, code and name, then sets added; it always returns
     * true.
     */
    public final boolean addToWatchlist() {
        ArrayList<HashMap<String, String>> storeData = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("marketCode", marketCode);
        data.put("code", stockCode);
        data.put("name", stockName);
        storeData.add(data);
        watchlistStore.saveStocks(storeData);
        added = true;

        return true;
    }

    /**
     * Removes by marketCode and stockCode only; it always clears added and returns true.
     */
    public final boolean removeFromWatchlist() {
        ArrayList<HashMap<String, String>> storeData = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("marketCode", marketCode);
        data.put("code", stockCode);
        data.put("name", stockName);
        storeData.add(data);
        watchlistStore.removeStock(marketCode, stockCode);
        added = false;
        return true;
    }

    @Override
    public final void onClick(
                               final View v
    )
    {
        if (actionListener != null) {

            // Each of the five button ids maps to its action code; any other id runs no action.
            switch (v.getId()) {

                case R.id.fBtnAddDelSel:

                    actionListener.onAction(QuickTradeActionListener.ADD_OR_DELETE_STOCK_FROM_WATCHLIST);
                    break;

                case R.id.fBtnQuickBuy:
                    actionListener.onAction(QuickTradeActionListener.QUICK_BUY);

                    break;

                case R.id.fBtnQuickSell:
                    actionListener.onAction(QuickTradeActionListener.QUICK_SELL);

                    break;
                case R.id.fBtnWarning:
                    actionListener.onAction(QuickTradeActionListener.ATTENTION_INFO);

                    break;
                case R.id.fBtnConditionOrder:
                    actionListener.onAction(QuickTradeActionListener.CONDITION_ORDER);
                    break;

                default:
                    break;
            }
        }

        // Runs after the action for any click, so the relabelled watchlist button is closed right
        // away. Nulling the field lets a later showAtAnchor build a fresh window.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
}
