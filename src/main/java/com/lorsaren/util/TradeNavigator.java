package com.lorsaren.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.common.AppState;
import com.zenretor.api.util.AppConfig;
import com.garsanex.kline.ConnectionManager;
import com.service.session.SessionManager;
import com.trading.session.TradeAccount;
import com.zenretor.djs.quote.model.UserSession;
import com.lorsaren.market.warning.QuoteEarlyWarning;
import com.lorsaren.dianzheng.R;
import com.lorsaren.trade.RiskTipActivity;
import com.lorsaren.trade.TradeActivity;
import com.lorsaren.trade.TradeLoginActivity;
import com.lorsaren.trade.TradeSettings;
import com.lorsaren.widget.DialogBuilder;

/**
 * 交易导航控制器.
 */
public final class TradeNavigator {

    /**
     * 实例.
     */
    public static TradeNavigator instance;

    /**
     * 交易设置信息.
     */
    private ConnectionManager connectionManager;

    /**
     * 私有构造函数.
     */
    private TradeNavigator() {
        // Captured once at construction and reused by every startTrade call.
        connectionManager = ConnectionManager.getInstance();
    }

    /**
     * 取得TradeNavigator实例.
     *
     * @return 实例
     */
    public static TradeNavigator getInstance() {
        // Created lazily with no locking; the public field is null until the first call.
        if (instance == null) {
            instance = new TradeNavigator();
        }
        return instance;
    }

    /**
     * 启动Activity.
     *
     * @param context 上下文
     * @param clazz   目标Class
     * @param title   Title
     * @param content Context
     * @param tag     交易码
     * @param type    类型
     */
    private static void startActivityWithExtras(final Context context, final Class clazz, final String title,
                                                final String content, final String tag, final int type) {
        // Tip 87 shows before the launch. The content argument goes under the key "context", so
        // receivers must read that key.
        ActivityDispatcher.showTip(87);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("context", content);
        bundle.putString("tag", tag);
        bundle.putInt("iType", type);
        intent.putExtras(bundle);
        intent.setClass(context, clazz);
        context.startActivity(intent);
    }

    /**
     * @return 是否登录提示.
     */
    public static boolean isLoginRequired() {
        // True when riskConfirmFlag is 0, or when riskTipFlag is 0 and there is no trade login;
        // once logged in, only riskConfirmFlag matters.
        return (AppState.riskTipFlag == 0 && !AppConfig.tradeLoggedIn)
            || AppState.riskConfirmFlag == 0;
    }

    /**
     * 启动交易.
     *
     * @param tag 交易码
     */
    public final void startTrade(final Context context, final String tag) {

        TradeAccount account = connectionManager.getCurrentAccount();

        // With no current account this returns silently, without a message.
        if (account == null) {
            return;
        }

        // The account is bound to the session before the checks below, so it stays set even when
        // they reject it.
        SessionManager.getInstance().setAccount(account);

        String tradeNo = account.tradeNo;

        // 未配置
        if (connectionManager.tradeServer == null) {
            ActivityDispatcher.showText("未配置交易服务器！");
            return;
        }
        // Trade numbers shorter than three characters are refused with a message.
        if (tradeNo.length() < 3) {
            ActivityDispatcher.showText(account.name + "不能进行交易!");
            return;
        }
        // 配置
        connectionManager.tradeNos = new String[]{tradeNo};
        // Stored as the decimal string of the saved mode. The line above keeps only this account's
        // trade number.
        SessionManager.getInstance().tradeMode = String.valueOf(TradeSettings.getInstance(context).mode);

        // 判断需不需要登录．
        if (!isLoginRequired()) {
            // 交易配置．
            connectionManager.prepareTrade();
            // Reached only when isLoginRequired is false; otherwise the risk tip page opens
            // (below). The login page gets type 0, the trade page -1.
            if (!AppConfig.tradeLoggedIn) {
                startActivityWithExtras(context, TradeLoginActivity.class, "", "", tag, 0);
            } else {
                // 跳转到交易页面．
                startActivityWithExtras(context, TradeActivity.class, "", "", tag, -1);
            }
        } else {
            // The risk step comes first, as for condition deals.
            startActivityWithExtras(context, RiskTipActivity.class, context.getText(R.string.riskHint) + "", AppState.getRiskTip(), tag, 102);
        }
    }

    /**
     * 执行Action.
     *
     * @param actionId Action
     */
    public final boolean handleAction(final Context context, final int actionId) {
        // Returns true for 400 and 481 only; any other id returns false and is left to the caller.
        switch (actionId) {
            case 400:
                startTrade(context, "");
                return true;
            case 481:
                // 选股预警前先检测是否登录.
                boolean tipShown = false;
                // Without a trade login, only the dialog shows and tipShown becomes true, which
                // skips the warning page; 481 still returns true.
                if (!AppConfig.tradeLoggedIn) {
                    // 未登录状态.
                    new DialogBuilder(context).setTitle("温馨提示").setMessage(AppState.getLoginTip())
                        .setPositiveButton("确定", null).build()
                        .show();
                    tipShown = true;
                }
                if (!tipShown) {
                    // Opens QuoteEarlyWarning with type 5500 and an empty title, content and tag.
                    startActivityWithExtras(context, QuoteEarlyWarning.class, "", "", "", 5500);
                }
                return true;
            default:
                break;
        }

        return false;
    }

}
