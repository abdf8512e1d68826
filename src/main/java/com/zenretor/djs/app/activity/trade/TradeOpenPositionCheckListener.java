/*
 * Switches which amount layout is visible on the open-position screen. Checking the market-price
 * button shows the market layout and hides the mean-price one, and checking the mean-price button
 * does the reverse.
 */
package com.zenretor.djs.app.activity.trade;

import android.view.View;
import android.widget.RadioGroup;

import com.lorsaren.dianzheng.R;

/**
 * ===============================
 * 监听器
 * ===============================
 */
final class TradeOpenPositionCheckListener implements RadioGroup.OnCheckedChangeListener
{
    final TradeOpenPosition page;

    TradeOpenPositionCheckListener(TradeOpenPosition tQueryPositionPage)
    {
        page = tQueryPositionPage;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radiogroup, int i)
    {
        // Other ids, such as -1 when the check is cleared, leave both layouts as they are.
        switch (i) {
            case R.id.rb_market_price:
                page.marketPriceLayout.setVisibility(View.VISIBLE);
                page.meanPriceLayout.setVisibility(View.GONE);
                break;
            case R.id.rb_mean_price:
                page.marketPriceLayout.setVisibility(View.GONE);
                page.meanPriceLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}
