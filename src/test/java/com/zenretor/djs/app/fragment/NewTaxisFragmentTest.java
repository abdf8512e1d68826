/*
 * Tests the quote tab's market pages. The first test reads the hot tiles and rows from the fake
 * server, opens details from both, and opens the full list for SGE. It then moves to the next
 * market page and waits for its rows. Another test pulls the list to refresh and toggles the
 * rise-fall sort, which is stored in the settings prefs. The last test checks that the pages load
 * again after the main screen is recreated.
 */
package com.zenretor.djs.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.lorsaren.dianzheng.R;
import com.zenretor.djs.AppHarness;
import com.zenretor.djs.app.activity.QuoteActivity;
import com.zenretor.djs.app.activity.QuoteActivityTest;
import com.zenretor.djs.app.activity.SymbolDetailActivity;
import com.zenretor.djs.app.activity.WholeSymbolListActivity;
import com.zenretor.djs.app.adapter.QuoteTaxisAdapter;
import com.zenretor.djs.app.view.StockRow;
import com.zenretor.djs.app.view.TaxisFrontPageView;
import com.zenretor.djs.app.widget.RTPullListView;
import com.zenretor.djs.core.config.AppSettingsPrefs;
import com.zenretor.djs.quote.model.StockInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import replacement.Exchange;

@RunWith(RobolectricTestRunner.class)
public class NewTaxisFragmentTest {
    @Test
    public void marketPageShowsServerQuotesAndOpensDetailAndFullList() {
        QuoteActivity quote = QuoteActivityTest.open();
        View root = quote.getWindow().getDecorView();
        ViewPagerBar bar = (ViewPagerBar) root.findViewById(R.id.viewpager_bar_id);
        // The market tabs must start in this order.
        assertTrue(AppHarness.texts(bar).startsWith("上海黄金\n新华大宗\n原油\n我的自选\n"));
        // hot tiles are the instruments of R.array.stockcodes, rows the SGE goods of function 55
        QuoteTaxisAdapter rows = QuoteActivityTest.rows(quote);
        Exchange.Instrument autd = AppHarness.server().exchange.instruments.get("AUTD");
        StockRow tile = QuoteActivityTest.hotTile(quote);
        assertEquals("黄金T+D", tile.getCode());
        // Float prices are compared within 0.001.
        assertEquals(autd.open, tile.getQuote().openPrice, 0.001);
        assertEquals(3, rows.getQuoteItems().size());
        assertEquals("迷你黄金", ((StockRow) rows.getQuoteItems().get(2)).getCode());

        // The first hot tile opens the detail screen for AUTD; `getNextStartedActivity` takes the
        // intent off the queue.
        root.findViewById(R.id.hot_block_1).performClick();
        Intent detail = shadowOf(quote).getNextStartedActivity();
        assertEquals(SymbolDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("AUTD", ((StockRow) detail.getSerializableExtra("current_data")).getLabel());
        root.findViewById(R.id.hot_block_2).performClick(); // AG of 新华大宗, the one market that trades
        // `follow` starts the detail screen, where buy and sell must both be enabled.
        SymbolDetailActivity ag = AppHarness.follow(quote, SymbolDetailActivity.class);
        assertTrue(ag.findViewById(R.id.buy_id).isEnabled() && ag.findViewById(R.id.sell_id).isEnabled());
        // Position 3 of the pull list must open the AGTD row.
        QuoteActivityTest.list(quote).performItemClick(null, 3, 0);
        detail = shadowOf(quote).getNextStartedActivity();
        assertEquals("AGTD", ((StockRow) detail.getSerializableExtra("current_data")).getLabel());

        root.findViewById(R.id.tvItemRight).performClick();
        Intent whole = shadowOf(quote).getNextStartedActivity();
        assertEquals(WholeSymbolListActivity.class.getName(), whole.getComponent().getClassName());
        // The full list receives the market as a serializable `StockInfo` whose code is SGE.
        assertEquals("SGE", ((StockInfo) whole.getSerializableExtra("marketInfo")).code);

        bar.getViewPager().setCurrentItem(1); // the next market: its goods (55) and their quotes (57)
        TaxisFrontPageView pme = AppHarness.find(root, TaxisFrontPageView.class, p -> "新华大宗".equals(p.getTitle()));
        // Waits for three rows with the third row priced, since the goods and their quotes arrive
        // in separate replies.
        AppHarness.waitRunning("PME rows", () -> ((QuoteTaxisAdapter) pme.getListView().getQuoteAdapter()).getQuoteItems().size() == 3
                && ((StockRow) ((QuoteTaxisAdapter) pme.getListView().getQuoteAdapter()).getQuoteItems().get(2)).getQuote().newPrice > 0);
        assertEquals("现货钯金", ((StockRow) ((QuoteTaxisAdapter) pme.getListView().getQuoteAdapter()).getQuoteItems().get(2)).getCode());
    }

    @Test
    public void pullRefreshFetchesMovedPricesAndRiseFallChoiceIsKept() {
        QuoteActivity quote = QuoteActivityTest.open();
        RTPullListView list = QuoteActivityTest.list(quote);
        StockRow row = (StockRow) QuoteActivityTest.rows(quote).getQuoteItems().get(0);
        long before = row.getQuote().time;
        // Waits so that the refreshed quote carries a clearly later time.
        QuoteActivityTest.pause(1500);
        QuoteActivityTest.touch(list, MotionEvent.ACTION_DOWN, 100, 10);
        // Moves far past the pull threshold before release.
        for (int y : new int[] {20, 30, 100, 1000, 2000}) QuoteActivityTest.touch(list, MotionEvent.ACTION_MOVE, 100, y);
        QuoteActivityTest.touch(list, MotionEvent.ACTION_UP, 100, 2000);
        // Refreshing starts as soon as the finger lifts.
        assertTrue(list.isRefreshing());
        AppHarness.waitRunning("pulled quote", () -> row.getQuote().time > before);
        AppHarness.waitRunning("closed header", () -> !list.isRefreshing());

        // Each tap toggles the sort type between 0 and 1 and saves the choice in the settings
        // prefs.
        quote.getWindow().getDecorView().findViewById(R.id.rise_fall_item_id).performClick();
        assertEquals(1, QuoteActivityTest.rows(quote).getSortType());
        assertEquals(1, new AppSettingsPrefs(quote).userTaxisType);
        quote.getWindow().getDecorView().findViewById(R.id.rise_fall_item_id).performClick();
        assertEquals(0, new AppSettingsPrefs(quote).userTaxisType);
    }

    @Test
    public void marketPagesLoadAgainAfterTheMainScreenIsRecreated() {
        QuoteActivity first = QuoteActivityTest.open();
        // A second main screen built from the first one's intent and then recreated.
        ActivityController<QuoteActivity> main = Robolectric.buildActivity(QuoteActivity.class, first.getIntent()).setup();
        main.recreate();
        // the restored fragment builds its pages for the new screen and lists the market's goods and prices
        QuoteActivity quote = main.get();
        // Checks the recreated screen, not the first one; the rows and prices must come back.
        AppHarness.waitRunning("rows and prices after recreate", () -> QuoteActivityTest.rows(quote).getQuoteItems().size() == 3
                && ((StockRow) QuoteActivityTest.rows(quote).getQuoteItems().get(2)).getQuote().newPrice > 0);
        assertEquals("迷你黄金", ((StockRow) QuoteActivityTest.rows(quote).getQuoteItems().get(2)).getCode());
    }
}
