/*
 * Robolectric tests for the full-market list screen. `open()` reaches the screen from the quote
 * screen's right title button and waits until the adapter exists and three rows are laid out. The
 * tests sort by tapping a header cell and drag a row sideways, checking that the header scrolls
 * with it. They also pull to refresh, tap and long-press rows, and check number formatting.
 * `codes`, `nth` and `collect` read row labels and find views by class. Tests that change the
 * shared fake server's AUTD instrument do so while holding the instrument's lock.
 */
package com.zenretor.djs.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lorsaren.dianzheng.R;
import com.zenretor.djs.AppHarness;
import com.zenretor.djs.app.view.MarketListView;
import com.zenretor.djs.app.view.RefreshableView2;
import com.zenretor.djs.app.view.SortableTextView;
import com.zenretor.djs.app.view.StockRow;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WholeSymbolListActivityTest {
    /**
     * Requires that `QuoteActivityTest.open` leaves the quote screen in front. The wait ends only
     * when both the adapter is set and exactly three child rows exist, so later code can index
     * rows 0 to 2.
     */
    static WholeSymbolListActivity open() {
        QuoteActivity quote = QuoteActivityTest.open();
        quote.findViewById(R.id.tvItemRight).performClick();
        WholeSymbolListActivity whole = AppHarness.follow(quote, WholeSymbolListActivity.class);
        AppHarness.waitRunning("list", () -> whole.adapter != null && whole.marketListView.getChildCount() == 3);
        return whole;
    }

    /**
     * Each item is cast to `StockRow`, so any other type throws. The trailing space is trimmed
     * off, so two rows give "AGTD AUTD" and an empty list gives an empty string.
     */
    static String codes(List rows) {
        StringBuilder b = new StringBuilder();
        for (Object r : rows) b.append(((StockRow) r).getLabel()).append(' ');
        return b.toString().trim();
    }

    @Test
    public void columnsScrollSidewaysWithTheHeaderAndSortOnTap() {
        WholeSymbolListActivity whole = open();
        // Only the first four labels are compared, so later columns may vary without failing this
        // check.
        assertEquals("名称 最新 买价 卖价", String.join(" ", java.util.Arrays.copyOf(whole.decimalLabels, 4)));
        MarketListView list = whole.marketListView;
        // newest price: AGTD (about 4650) above AUTD and MAUTD (about 380)
        View latest = nth(whole.getWindow().getDecorView(), SortableTextView.class, 1);
        // The first tap puts the highest 最新 first and the second tap reverses the order, so AGTD
        // moves from the start to the end.
        latest.performClick();
        assertTrue(codes(whole.adapter.getItems()).startsWith("AGTD"));
        latest.performClick();
        assertTrue(codes(whole.adapter.getItems()).endsWith("AGTD"));

        float y = list.getChildAt(0).getTop() + 5;
        // Twelve events from x=300 down to x=80 in steps of 20: action 0 (DOWN) at 300, 1 (UP) at
        // 80 and 2 (MOVE) in between, a 220-pixel drag to the left at one fixed height.
        for (int x = 300; x >= 80; x -= 20) {
            long t = android.os.SystemClock.uptimeMillis();
            list.onTouchEvent(MotionEvent.obtain(t, t, x == 300 ? 0 : x == 80 ? 1 : 2, x, y, 0));
        }
        // Gives the scroll time to settle before the offsets are read.
        QuoteActivityTest.pause(500);
        // the header's scrolling cells sit in one container: cell -> column -> container
        int header = ((ViewGroup) latest.getParent().getParent()).getScrollX();
        assertTrue(header > 0);
        // The scrolling part of row 2 is its child 1; its offset must equal the header
        // container's, so rows and header stay in line.
        assertEquals(header, ((ViewGroup) list.getChildAt(2)).getChildAt(1).getScrollX());
    }

    @Test
    public void pullRefreshAsksAgainAndRowsOpenDetailAndPopup() {
        // 452.99f is 452.98999…: the 最高 cell must still read the server's 452.99
        replacement.Exchange.Instrument autd = AppHarness.server().exchange.instruments.get("AUTD");
        // The server reads the instrument from its own thread, so the write is made under the same
        // lock.
        synchronized (autd) {
            autd.high = 452.99f;
        }
        WholeSymbolListActivity whole = open();
        StockRow row = (StockRow) whole.adapter.getItems().get(0);
        // 最新, 买价, 卖价, 买量 and 卖量 come from the 57 reply, prices with the instrument's decimals
        assertEquals("AUTD", row.getLabel());
        // With 2 decimals the pattern accepts "452.99" but not "452.9" or "452".
        String price = "\\d+\\.\\d{" + AppHarness.server().exchange.instruments.get("AUTD").decimals + "}";
        List<String> labels = java.util.Arrays.asList(whole.decimalLabels);
        AppHarness.waitRunning("first quotes", () -> {
            for (String label : new String[] {"最新", "买价", "卖价", "买量", "卖量"}) {
                // `decimalLabels` starts with the name column, which has no cell, so a label at
                // index i maps to cell i-1; 最新 at index 1 is cell 0.
                String cell = row.getCells()[labels.indexOf(label) - 1].getPlaceholder();
                // Volume cells must be positive whole numbers with no leading zero; price cells
                // must match the decimals pattern.
                if (!cell.matches(label.endsWith("量") ? "[1-9]\\d*" : price)) return false;
            }
            return row.getQuote().time > 0;
        });
        assertEquals("452.99", row.getCells()[labels.indexOf("最高") - 1].getPlaceholder());
        long before = row.getQuote().time;
        // Waits so that the refreshed quote carries a time clearly later than `before`.
        QuoteActivityTest.pause(1500);
        RefreshableView2 refresh = whole.refreshController.getRefreshView();
        // One DOWN at y=10, then MOVEs to y=900, all at x=100, sent straight to the refresh view's
        // touch handler to pull the header open.
        for (int y : new int[] {10, 100, 300, 600, 900}) {
            long t = android.os.SystemClock.uptimeMillis();
            refresh.onTouch(whole.marketListView, MotionEvent.obtain(t, t, y == 10 ? 0 : 2, 100, y, 0));
        }
        long t = android.os.SystemClock.uptimeMillis();
        refresh.onTouch(whole.marketListView, MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 900, 0));
        // Passes only when a new quote has arrived and the pull header has closed again.
        AppHarness.waitRunning("refreshed and closed", () -> row.getQuote().time > before && !refresh.isHeaderVisible());

        MarketListView list = whole.marketListView;
        float y = list.getChildAt(1).getTop() + 5;
        QuoteActivityTest.touch(list, MotionEvent.ACTION_DOWN, 50, y);
        QuoteActivityTest.touch(list, MotionEvent.ACTION_UP, 50, y);
        // `getNextStartedActivity` removes the intent from the queue it reads.
        Intent detail = shadowOf(whole).getNextStartedActivity();
        assertEquals(SymbolDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row at child index 1 must carry adapter item 1, so the list has no leading view
        // before its rows.
        assertEquals(whole.adapter.getItem(1), detail.getSerializableExtra("current_data"));

        // a long press below the last row hits no row and opens nothing
        float below = list.getChildAt(list.getChildCount() - 1).getBottom() + 20;
        // The point must lie inside the list so that the touch reaches it, yet below every row.
        assertTrue(below < list.getHeight());
        QuoteActivityTest.touch(list, MotionEvent.ACTION_DOWN, 50, below);
        // Held for 900 ms, long enough to count as a long press.
        QuoteActivityTest.pause(900);
        QuoteActivityTest.touch(list, MotionEvent.ACTION_UP, 50, below);
        assertNull(shadowOf(whole.getApplication()).getLatestPopupWindow());

        // The same long press on row 1 must show a popup.
        QuoteActivityTest.touch(list, MotionEvent.ACTION_DOWN, 50, y);
        QuoteActivityTest.pause(900);
        PopupWindow popup = shadowOf(whole.getApplication()).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
    }

    @Test
    public void changePercentWithoutCloseShowsDashAndReadsTheDecimalPrices() {
        replacement.Exchange.Instrument autd = AppHarness.server().exchange.instruments.get("AUTD");
        // Kept so that the finally block can give the shared server back its close price for later
        // tests.
        float close = autd.prevClose;
        synchronized (autd) {
            autd.prevClose = 0;
        }
        try {
            WholeSymbolListActivity whole = open();
            StockRow row = (StockRow) whole.adapter.getItems().get(0);
            // The same offset of one as the other columns, since the name column has no cell.
            int percent = java.util.Arrays.asList(whole.decimalLabels).indexOf("涨幅%") - 1;
            assertEquals("AUTD", row.getLabel());
            // With no previous close the percentage can't be computed and the cell shows "-".
            assertEquals("-", row.getCells()[percent].getPlaceholder());
            // 10.2f - 10f is 0.19999981f: the cell must still read 2.00%
            row.getQuote().newPrice = 10.2f;
            // Both `lastClose` and `lastAvg` are set to 10, and `fillCells` recomputes the cells
            // from the changed quote.
            row.getQuote().lastClose = row.getQuote().lastAvg = 10f;
            row.fillCells(whole.decimals);
            assertEquals("2.00%", row.getCells()[percent].getPlaceholder());
        } finally {
            synchronized (autd) {
                autd.prevClose = close;
            }
        }
    }

    /**
     * Throws `IndexOutOfBoundsException` when fewer than n+1 views of the class exist.
     */
    static View nth(View v, Class<?> c, int n) {
        java.util.ArrayList<View> all = new java.util.ArrayList<>();
        collect(v, c, all);
        return all.get(n);
    }

    static void collect(View v, Class<?> c, List<View> out) {
        if (c.isInstance(v)) out.add(v);
        // The loop condition checks for `ViewGroup` before each step, so leaf views match at most
        // themselves and add no children.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), c, out);
    }
}
