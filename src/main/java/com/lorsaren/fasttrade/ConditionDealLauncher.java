/*
 * Starts the condition-deal flow from a given activity. Nothing opens unless the connection
 * manager's canTrade passes. After that, the global risk and login flags choose the risk-tip page,
 * the trade login page or the trade page, each opened through openActivity with a title string and
 * a request code.
 */
package com.lorsaren.fasttrade;

import com.common.AppState;
import com.zenretor.api.util.AppConfig;
import com.garsanex.kline.ConnectionManager;
import com.zenretor.djs.app.activity.BaseActivity;
import com.lorsaren.dianzheng.R;
import com.lorsaren.trade.RiskTipActivity;
import com.lorsaren.trade.TradeActivity;
import com.lorsaren.trade.TradeLoginActivity;
import com.lorsaren.util.TradeNavigator;

/**
 * 条件单入口.
 */
public final class ConditionDealLauncher {
    /**
     * Activity.
     */
    private BaseActivity activity = null;

    /**
     * 构造函数.
     *
     * @param activity Activity
     */
    public ConditionDealLauncher(final BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 启动条件单.
     */
    public final void launch() {
        // 取得连接管理.
        ConnectionManager connectionManager = ConnectionManager.getInstance();
        //判断是否可以交易.
        if (!connectionManager.canTrade(activity)) {
            return;
        }

        // True when the risk tip flag is 0 without a trade login, or when the risk confirm flag is
        // 0; the risk page then opens first, whatever the login state.
        if (TradeNavigator.isLoginRequired()) {
            activity.openActivity(RiskTipActivity.class,
                activity.getText(R.string.riskHint) + "",
                AppState.getRiskTip(), 102);
        } else {
            if (!AppConfig.tradeLoggedIn) {
                // Not logged in: the login page gets request code 122 instead of 102, with the
                // same conditionDeal tag as the trade page.
                activity.openActivity(TradeLoginActivity.class, "conditionDeal",
                    activity.getResources().getString(R.string.condition_deal), 122);
            } else {
                activity.openActivity(TradeActivity.class, "conditionDeal",
                    activity.getResources().getString(R.string.condition_deal), 102);
            }
        }
    }
}
