/*
 * Switches the position page between its detail and summary tables. The checked button's layout is
 * shown and the other is hidden, then the page refreshes so the newly shown table is queried.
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
final class TradePositionCheckListener implements RadioGroup.OnCheckedChangeListener
{
    final TradePositionPage page;

    TradePositionCheckListener(TradePositionPage tQueryPositionPage)
    {
        page = tQueryPositionPage;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radiogroup, int i)
    {
        switch (i) {
            case R.id.rb_position_detail:
                page.detailLayout.setVisibility(View.VISIBLE);
                page.summaryLayout.setVisibility(View.GONE);
                // refresh reads the group's checked id, which already holds the new choice, so it
                // queries the table that was just shown.
                page.refresh();
                break;
            case R.id.rb_position_summary:
                page.detailLayout.setVisibility(View.GONE);
                page.summaryLayout.setVisibility(View.VISIBLE);
                page.refresh();
                break;
        }
    }
}
