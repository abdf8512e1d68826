/*
 * Robolectric tests of the quick-trade popup that opens on a long press of a quote list row. The
 * popup is opened by calling the list's own long-click listener and then read back from the shadow
 * application. One test toggles the watchlist through the popup's add/delete button and checks the
 * stored entries. The other clicks each trade button and checks that the popup closes and which
 * screen opens, including how the static trade-login flag changes what the warning button does. A
 * click closes the popup it was made in, so every click is preceded by a fresh long press.
 */
package com.zenretor.djs.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.PopupWindow;

import com.lorsaren.dianzheng.R;
import com.lorsaren.market.warning.QuoteEarlyWarning;
import com.lorsaren.trade.TradeLoginActivity;
import com.zenretor.api.util.AppConfig;
import com.zenretor.djs.AppHarness;
import com.zenretor.djs.app.activity.QuoteActivity;
import com.zenretor.djs.app.activity.QuoteActivityTest;
import com.zenretor.djs.app.widget.RTPullListView;
import com.zenretor.djs.core.config.SelfStockPrefs;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QuickTradePopupTest {
    /** Long-presses list position 3 (the second quote row, 白银T+D) and returns the popup shown. */
    public static PopupWindow longPress(QuoteActivity quote) {
        RTPullListView list = QuoteActivityTest.list(quote);
        // Calls the listener directly with position 3 and that child view. getChildAt gives null
        // if fewer than four children are laid out.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(3), 3, 0);
        // The shadow application keeps the most recently shown popup, which is the one this long
        // press just opened.
        return shadowOf(quote.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void addsToAndRemovesFromWatchlist() {
        QuoteActivity quote = QuoteActivityTest.open();
        // One button both adds and removes, and its label tells which action it will take.
        Button button = (Button) longPress(quote).getContentView().findViewById(R.id.fBtnAddDelSel);
        assertEquals(quote.getString(R.string.self_addition2), button.getText().toString());
        button.performClick();
        // Entries are stored as maps keyed marketCode, code and name. The size of 1 also shows the
        // store held nothing before this click.
        List<HashMap> stocks = SelfStockPrefs.getInstance(quote).getStocks();
        assertEquals(1, stocks.size());
        assertEquals("SGE", stocks.get(0).get("marketCode"));
        assertEquals("AGTD", stocks.get(0).get("code"));
        assertEquals("白银T+D", stocks.get(0).get("name"));

        // The same row is now in the watchlist, so a second long press must offer removal instead.
        PopupWindow again = longPress(quote);
        button = (Button) again.getContentView().findViewById(R.id.fBtnAddDelSel);
        assertEquals(quote.getString(R.string.self_deletion2), button.getText().toString());
        button.performClick();
        assertTrue(SelfStockPrefs.getInstance(quote).getStocks().isEmpty());
        // A removal must also close the popup.
        assertTrue(!again.isShowing());
    }

    @Test
    public void tradeButtonsLeadOnWithoutCrashing() {
        QuoteActivity quote = QuoteActivityTest.open();
        String[] leads = {"B", "S", null, null}; // quick buy and sell ask for a trade login first, with the side
        // ids and leads are read in step: index i pairs a button with the side it must pass to the
        // trade login, or null where no trade login is expected.
        int[] ids = {R.id.fBtnQuickBuy, R.id.fBtnQuickSell, R.id.fBtnWarning, R.id.fBtnConditionOrder};
        for (int i = 0; i < ids.length; i++) {
            PopupWindow popup = longPress(quote);
            popup.getContentView().findViewById(ids[i]).performClick();
            QuoteActivityTest.pause(100);
            assertTrue(!popup.isShowing());
            if (leads[i] == null) continue;
            Intent trade = shadowOf(quote).getNextStartedActivity();
            // Class name, the context extra and iType are compared as one string, so a failure
            // shows all three at once. A missing iType reads as the default 0, which fails against
            // 121.
            assertEquals(TradeLoginActivity.class.getName() + " " + leads[i] + " 121",
                    trade.getComponent().getClassName() + " " + trade.getStringExtra("context") + " " + trade.getIntExtra("iType", 0));
        }
        // 预警, as on the detail screen's menu: a tip without a trade login, the warning page with one
        AppConfig.tradeLoggedIn = false;
        // Drops the activities the loop started, so the null check below sees only what the
        // warning button starts.
        shadowOf(quote).clearNextStartedActivities();
        longPress(quote).getContentView().findViewById(R.id.fBtnWarning).performClick();
        // The latest dialog is the tip that the warning button shows when no trade login is set.
        AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertTrue(shadowOf(tip).getMessage().toString().contains("交易"));
        assertNull(shadowOf(quote).getNextStartedActivity());
        tip.dismiss();
        AppConfig.tradeLoggedIn = true;
        // The flag is static, so the finally block resets it even if follow fails, and tests run
        // later in the same process do not see it left true.
        try {
            longPress(quote).getContentView().findViewById(R.id.fBtnWarning).performClick();
            AppHarness.follow(quote, QuoteEarlyWarning.class);
        } finally {
            AppConfig.tradeLoggedIn = false;
        }
    }
}
