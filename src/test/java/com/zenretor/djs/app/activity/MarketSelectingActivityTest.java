/*
 * A Robolectric test of the market picker opened from the quote screen's arrow: it checks a locked
 * market cannot be unchecked, turns one off, drags another to the top, finishes with RESULT_OK,
 * then hands the result back and waits for the quote screen's tab bar to show the new order.
 */
package com.zenretor.djs.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.lorsaren.dianzheng.R;
import com.zenretor.djs.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MarketSelectingActivityTest {
    @Test
    public void lockedStayUncheckedGoDraggedMoveAndTabsAreRebuilt() {
        QuoteActivity quote = QuoteActivityTest.open();
        quote.findViewById(R.id.arrow_down).performClick();
        // Peeked so the same intent can be given to receiveResult later.
        Intent request = shadowOf(quote).peekNextStartedActivityForResult().intent;
        MarketSelectingActivity select = AppHarness.follow(quote, MarketSelectingActivity.class);
        ListView list = (ListView) select.findViewById(R.id.listview_id);
        CheckBox sge = (CheckBox) list.getChildAt(0).findViewById(R.id.checkbox_id);
        sge.performClick();
        assertTrue(sge.isChecked()); // 上海黄金 is locked
        ((CheckBox) list.getChildAt(1).findViewById(R.id.checkbox_id)).performClick(); // 新华大宗 off
        QuoteActivityTest.drag(list, 2, 0); // 原油 to the top
        // The names keep their new order even though 新华大宗 is unchecked.
        assertEquals("[原油, 上海黄金, 新华大宗]", select.names.toString());
        select.findViewById(R.id.finish_id).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());

        // No data is passed back; only the result code reaches the quote screen.
        shadowOf(quote).receiveResult(request, Activity.RESULT_OK, null);
        // waitRunning also advances the looper's clock, so delayed tab rebuilding runs; 新华大宗 is
        // gone and 我的自选 follows the chosen markets.
        AppHarness.waitRunning("tabs", () -> AppHarness.texts(quote.findViewById(R.id.viewpager_bar_id))
                .startsWith("原油\n上海黄金\n我的自选\n"));
    }
}
