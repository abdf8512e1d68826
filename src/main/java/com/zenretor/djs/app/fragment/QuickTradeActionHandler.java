package com.zenretor.djs.app.fragment;

import android.content.Intent;

import com.zenretor.djs.app.activity.BaseActivity;
import com.lorsaren.fasttrade.ConditionDealLauncher;
import com.lorsaren.fasttrade.FastTrade;
import com.lorsaren.trade.TradeLoginActivity;
import com.lorsaren.util.TradeNavigator;
import com.zenretor.api.util.AppConfig;

/**
 * The watchlist toggle removes or adds according to popup.added, then re-reads the store to
 * relabel the button. Quick buy and sell open FastTrade (or the trade login first); the condition
 * order goes through ConditionDealLauncher, and 预警 through TradeNavigator as the detail screen's menu.
 */
final
class QuickTradeActionHandler
        implements QuickTradeActionListener {

    final QuickTradePopup popup;

    QuickTradeActionHandler(QuickTradePopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onAction(final int buttonId) {

        switch (buttonId) {
            case ADD_OR_DELETE_STOCK_FROM_WATCHLIST:


                if (popup.added) {
                    popup.removeFromWatchlist();

                } else {
                    popup.addToWatchlist();
                }
                popup.addDelButton.setText(popup.getButtonText());

                break;

            case QUICK_BUY:
                quickTrade("B");
                break;

            case QUICK_SELL:
                quickTrade("S");
                break;
            case ATTENTION_INFO:
                TradeNavigator.getInstance().handleAction(popup.context, 481);
                break;

            case CONDITION_ORDER:
                new ConditionDealLauncher((BaseActivity) popup.context).launch();
                break;

            default:
                break;

        }
    }

    /** 快速下单 (iType 121): 已登录交易时直接打开, 否则先登录交易; context 为方向 B/S. */
    private void quickTrade(final String direction) {
        Intent intent = new Intent(popup.context, AppConfig.tradeLoggedIn ? FastTrade.class : TradeLoginActivity.class);
        intent.putExtra("title", popup.stockInfo.getCode()).putExtra("context", direction).putExtra("iType", 121);
        popup.context.startActivity(intent);
    }
}
