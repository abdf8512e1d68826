/*
 * Robolectric tests of the main market screen, plus helpers that the other screen tests reuse.
 * open() logs in and waits for server prices, and list, rows and hotTile pull the pull-to-refresh
 * list, its adapter and the first hot-block row out of the window. pause lets the looper run for a
 * span, while touch and drag feed synthetic MotionEvents to a view. The tests check the tab
 * labels, the search launch, that prices change only after a refresh click, that a cancel hides a
 * pulled header, and the exit prompt after one back press.
 */
package com.zenretor.djs.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.lorsaren.dianzheng.R;
import com.zenretor.djs.AppHarness;
import com.zenretor.djs.app.adapter.QuoteTaxisAdapter;
import com.zenretor.djs.app.view.StockRow;
import com.zenretor.djs.app.widget.RTPullListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuoteActivityTest {
    /** Logs in from the start and waits until the first market page shows the server's quotes. */
    public static QuoteActivity open() {
        QuoteActivity quote = LoginFlowTest.login(LoginFlowTest.loginScreen(), "10001", "888888");
        // Rows alone are not enough: the first row must also carry a positive price, so callers
        // never start from rows that have no quote yet.
        AppHarness.waitRunning("quotes", () -> hotTile(quote).getQuote().newPrice > 0 && rows(quote).getQuoteItems().size() > 0
                && ((StockRow) rows(quote).getQuoteItems().get(0)).getQuote().newPrice > 0);
        return quote;
    }

    public static RTPullListView list(QuoteActivity quote) {
        return AppHarness.find(quote.getWindow().getDecorView(), RTPullListView.class);
    }

    public static QuoteTaxisAdapter rows(QuoteActivity quote) {
        // The cast expects the list's adapter to be a QuoteTaxisAdapter; any other adapter ends
        // the caller with a ClassCastException.
        return (QuoteTaxisAdapter) list(quote).getQuoteAdapter();
    }

    public static StockRow hotTile(QuoteActivity quote) {
        // Fails with an index error when the hot block holds no item, so only screens that have a
        // hot block may call this.
        return (StockRow) rows(quote).getHotBlockItems().get(0);
    }

    /** Lets the looper run for the given time, on the wall clock and on the looper's clock both. */
    public static void pause(long ms) {
        // Both deadlines are fixed once, up front; waiting ends only when both clocks have passed
        // theirs, so that work timed on either clock gets its full span.
        long end = System.currentTimeMillis() + ms, clock = android.os.SystemClock.uptimeMillis() + ms;
        AppHarness.waitRunning("time", () -> System.currentTimeMillis() > end && android.os.SystemClock.uptimeMillis() > clock);
    }

    /** Holds row `from` of a drag-sort list for a long press, then lifts the finger over row `to`. */
    public static void drag(android.widget.ListView list, int from, int to) {
        // getChildAt counts visible children only, so from and to are positions on screen, not
        // adapter positions.
        View a = list.getChildAt(from), b = list.getChildAt(to);
        // Coordinates are list-local: x is 50 and y is the vertical middle of the row, because
        // getTop is measured from the list.
        touch(list, android.view.MotionEvent.ACTION_DOWN, 50, a.getTop() + a.getHeight() / 2);
        // Holds 200 ms past the platform's long-press timeout, so the press counts as long before
        // the finger moves.
        pause(android.view.ViewConfiguration.getLongPressTimeout() + 200);
        touch(list, android.view.MotionEvent.ACTION_MOVE, 50, b.getTop() + b.getHeight() / 2);
        touch(list, android.view.MotionEvent.ACTION_UP, 50, b.getTop() + b.getHeight() / 2);
    }

    public static void touch(View v, int action, float x, float y) {
        long t = android.os.SystemClock.uptimeMillis();
        // Down time and event time are equal and the meta state is 0; recycle returns the event to
        // the pool once dispatch is done with it.
        android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void tabsSearchRefreshAndBackTwice() {
        QuoteActivity quote = open();
        View root = quote.getWindow().getDecorView();
        // The four tab labels are expected in order, each followed by a newline as
        // AppHarness.texts joins them.
        assertEquals("行情\n资讯\n交易\n更多\n", AppHarness.texts(root.findViewById(R.id.menu_layout_id)));
        root.findViewById(R.id.search_id).performClick();
        // follow fails unless the search screen was started from this one.
        AppHarness.follow(quote, SearchActivity.class);

        // the server moves its prices every second; only a request brings the new ones
        pause(1500); // replies and delayed refreshes of the start settle first
        long before = hotTile(quote).getQuote().time;
        pause(1500);
        // An unchanged time after 1.5 s shows that no update arrived without a request.
        assertEquals(before, hotTile(quote).getQuote().time);
        root.findViewById(R.id.refresh_id).performClick();
        // The refresh click is the only new request, so a later time proves it brought a fresh
        // quote.
        AppHarness.waitRunning("refreshed quote", () -> hotTile(quote).getQuote().time > before);

        // a parent that takes over a pull sends the list a cancel: the header hides again
        RTPullListView list = list(quote);
        // Position 0 of the HeaderViewListAdapter is the pull header itself; its top padding
        // measures how far it is revealed.
        View header = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getView(0, null, list);
        int hidden = header.getPaddingTop();
        // Action 0 is ACTION_DOWN at y 100, then action 2 is ACTION_MOVE down to 220, a pull of
        // 120 px.
        for (int y : new int[] {100, 130, 160, 220}) {
            long t = android.os.SystemClock.uptimeMillis();
            list.onTouchEvent(android.view.MotionEvent.obtain(t, t, y == 100 ? 0 : 2, 50, y, 0));
        }
        assertTrue(header.getPaddingTop() > hidden);
        long t = android.os.SystemClock.uptimeMillis();
        list.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_CANCEL, 50, 220, 0));
        // The cancel must restore exactly the padding recorded before the pull, not merely shrink
        // it.
        assertEquals(hidden, header.getPaddingTop());

        quote.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only warns with a toast and sets the static exitPending flag; the
        // activity stays.
        assertEquals(quote.getString(R.string.once_more_to_exit), ShadowToast.getTextOfLatestToast());
        assertTrue(QuoteActivity.exitPending);
        // The flag must clear by itself once the wait passes without a second press.
        AppHarness.waitRunning("2 s without a second back", () -> !QuoteActivity.exitPending);
    }

    @Test
    public void pendingMessagesBadgeMoreWithoutANewerVersion() {
        // The shared test server reports "1.0" here, and the stored count of 2 new messages is
        // committed synchronously so it is on disk before the login reads it.
        AppHarness.server().web.version = "1.0";
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("INCOMEINFO129", 0).edit()
                .putInt("iNewMessage", 2).commit();
        try {
            QuoteActivity quote = LoginFlowTest.login(LoginFlowTest.loginScreen(), "10001", "888888");
            // The badge has to come from the pending messages alone, since this version offers no
            // update.
            assertTrue(quote.findViewById(R.id.more_tip_id).isShown());
        } finally {
            // Restored in finally so that later tests on the shared server see its usual version
            // even when the assertion fails.
            AppHarness.server().web.version = "1.0.1";
        }
    }
}
