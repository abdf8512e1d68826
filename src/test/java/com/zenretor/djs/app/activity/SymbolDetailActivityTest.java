/*
 * Robolectric tests of the symbol detail screen and the screens it opens. open() clears a static
 * dialog slot, enters as a guest, waits for quote rows and taps one to reach SymbolDetailActivity.
 * title, pager, menu and viewport then read its views, and field reads private fields of charts
 * and managers by reflection. The tests cover stepping through symbols, recreation, page flags,
 * the watchlist toggle, the minute chart with its crosshair, late or empty server answers, the
 * K-line cycles, indicators, drags and refreshes, the quote head, tick deals, F10, share, average
 * offset and the warning entry. Several tests hold IndicatorChartManager's monitor so that a
 * server answer waits while they take or replace a request.
 */
package com.zenretor.djs.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garsanex.kline.KlineViewport;
import com.garsanex.kline.data.IndicatorState;
import com.lorsaren.dianzheng.R;
import com.lorsaren.market.KlineAveragePriceOffsetSettingActivity;
import com.lorsaren.market.warning.QuoteEarlyWarning;
import com.lorsaren.view.KlineView;
import com.lorsaren.view.TrendView;
import com.zenretor.api.util.AppConfig;
import com.zenretor.djs.AppHarness;
import com.zenretor.djs.app.view.RefreshableView2;
import com.zenretor.djs.app.view.StockRow;
import com.zenretor.djs.core.config.SelfStockPrefs;
import com.zenretor.djs.core.quote.IndicatorChartManager;
import com.zenretor.djs.market.DepositListRequest;
import com.zenretor.djs.packet.base.BasePacket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import replacement.Exchange;

/** The symbol detail screen, reached from the start: guide, guest login, tap on a quote row. */
@RunWith(RobolectricTestRunner.class)
public class SymbolDetailActivityTest {
    /**
     * Set by open() and replaced when the screen is recreated; every test calls open() before
     * using it or root.
     */
    private SymbolDetailActivity detail;
    private View root;

    private void open() throws Exception {
        // DialogUtil is static: a dialog another test left "showing" would block the taps here
        java.lang.reflect.Field busy = com.common.DialogUtil.class.getDeclaredField("current");
        busy.setAccessible(true);
        // The field is static, so both the target object and the new value are null.
        busy.set(null, null);
        QuoteActivity main = LoginFlowTest.click(LoginFlowTest.loginScreen(), R.id.btn_youke);
        AppHarness.waitFor("quote rows", () -> QuoteActivityTest.rows(main).getQuoteItems().size() > 0);
        // Position 0 is the list header; with hot-block items present, the first quote row sits at
        // 2, otherwise at 1.
        QuoteActivityTest.list(main).performItemClick(null, QuoteActivityTest.rows(main).getHotBlockItems().isEmpty() ? 1 : 2, 0);
        detail = AppHarness.follow(main, SymbolDetailActivity.class);
        root = detail.getWindow().getDecorView();
    }

    private String title() {
        // The title bar's first child holds the title text as its third child, index 2; a change
        // in that layout order breaks this helper.
        ViewGroup bar = (ViewGroup) ((ViewGroup) root.findViewById(R.id.title_layout_id)).getChildAt(0);
        return ((TextView) bar.getChildAt(2)).getText().toString();
    }

    private ViewPager pager() {
        return (ViewPager) root.findViewById(R.id.container_layout_id);
    }

    /** Opens the title bar's more-menu and taps its item. */
    private void menu(String item) {
        root.findViewById(R.id.more_id).performClick();
        PopupWindow popup = shadowOf(detail.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) popup.getContentView().findViewById(R.id.listview_id);
        // Each row is built fresh with a null convertView to read its texts, then clicked with
        // position and id both i; if no row contains the item, an AssertionError follows.
        for (int i = 0; i < items.getCount(); i++) {
            View row = items.getAdapter().getView(i, null, items);
            if (AppHarness.texts(row).contains(item)) {
                items.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError("no menu item " + item);
    }

    private void showKline() {
        // Item 301 is the K-line page; the page-flag test shows 301 selecting the second flag and
        // 302 the third.
        pager().setCurrentItem(301);
        AppHarness.waitFor("K-line bars", () -> viewport().getModel().barCount > 0);
    }

    private KlineViewport viewport() {
        // The viewport is a private field of KlineView, so it is read by reflection.
        return (KlineViewport) field(AppHarness.find(root, KlineView.class), "viewport");
    }

    public static Object field(Object o, String name) {
        // Walks from the object's class up through its superclasses, so a field in a subclass wins
        // over one of the same name higher up; only when no class declares the name does the final
        // AssertionError fire.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    @Test
    public void titleBarStepsThroughTheListWithWrapAndGoesBack() throws Exception {
        open();
        String first = title();
        // The screen steps through the commodityList extra, and the title shows each row's code.
        List rows = (List) detail.getIntent().getSerializableExtra("commodityList");
        root.findViewById(R.id.left_id).performClick();
        // Left from the first symbol wraps round to the last row; the first right then wraps back,
        // and the next right gives row 1.
        assertEquals(((StockRow) rows.get(rows.size() - 1)).getCode(), title());
        root.findViewById(R.id.right_id).performClick();
        assertEquals(first, title());
        root.findViewById(R.id.right_id).performClick();
        assertEquals(((StockRow) rows.get(1)).getCode(), title());
        root.findViewById(R.id.trade_id).performClick();
        // The trade button must start some activity; its target is not checked.
        assertNotNull(shadowOf(detail).getNextStartedActivity());
        root.findViewById(R.id.back_id).performClick();
        assertTrue(detail.isFinishing());
    }

    /** A configuration change rebuilds the screen; its pages come back and the K-line page loads its bars. */
    @Test
    public void recreatedScreenRestoresItsPages() throws Exception {
        open();
        // Builds a fresh screen from the same intent, then recreates it as a configuration change
        // would.
        detail = org.robolectric.Robolectric.buildActivity(SymbolDetailActivity.class, detail.getIntent()).setup().recreate().get();
        root = detail.getWindow().getDecorView();
        showKline();
        // the next symbol reaches the K-line page that is shown
        root.findViewById(R.id.right_id).performClick();
        // The K-line fragment is found by its class name plus ":1"; its private quote must name
        // the symbol now in the title.
        Object shown = detail.getSupportFragmentManager().findFragmentByTag(com.lorsaren.fragment.impl.KLineFragment.class.getName() + ":1");
        assertEquals(title(), ((com.zenretor.djs.quote.model.QuoteSnapshot) field(shown, "quote")).name);
    }

    @Test
    public void pageFlagFollowsThePager() throws Exception {
        open();
        ViewGroup flags = (ViewGroup) ((ViewGroup) root.findViewById(R.id.page_layout_id)).getChildAt(0);
        assertTrue(flags.getChildAt(0).isSelected());
        pager().setCurrentItem(301);
        assertTrue(flags.getChildAt(1).isSelected());
        pager().setCurrentItem(302);
        assertTrue(flags.getChildAt(2).isSelected());
        // Only the flag of the current page stays selected.
        assertFalse(flags.getChildAt(0).isSelected());
    }

    @Test
    public void favouriteToggleStoresAndRemovesTheSymbol() throws Exception {
        open();
        TextView self = (TextView) root.findViewById(R.id.self_id);
        self.performClick();
        // The button's text flips between the two labels; after an add, the stored list holds
        // exactly one entry whose name matches the title.
        assertEquals("删自选", self.getText().toString());
        List stored = SelfStockPrefs.getInstance(detail).getStocks();
        assertEquals(1, stored.size());
        assertEquals(title(), ((HashMap) stored.get(0)).get("name"));
        // the next symbol is not in the watchlist; back on this one, it is
        root.findViewById(R.id.right_id).performClick();
        assertEquals("加自选", self.getText().toString());
        root.findViewById(R.id.left_id).performClick();
        assertEquals("删自选", self.getText().toString());
        self.performClick();
        assertEquals("加自选", self.getText().toString());
        assertEquals(0, SelfStockPrefs.getInstance(detail).getStocks().size());
        // buy and sell are for one market only; the listed markets keep them off
        assertFalse(root.findViewById(R.id.buy_id).isEnabled());
        assertFalse(root.findViewById(R.id.sell_id).isEnabled());
    }

    @Test
    public void minuteChartDrawsServerMinutesWithMacdAndCrosshair() throws Exception {
        open();
        IndicatorChartManager data = IndicatorChartManager.getInstance(detail);
        // Waits until the MACD lines exist, then checks that they have exactly one value per
        // minute point.
        AppHarness.waitFor("minute data", () -> data.getMinuteDataCount() > 0 && data.getMinuteData().macdLines[0] != null);
        assertEquals(data.getMinuteDataCount(), data.getMinuteData().macdLines[0].length);
        assertTrue(data.getMinuteData().prevClose > 0);
        AppHarness.waitFor("quote update", () -> data.getCurrentSymbol().newPrice > 0);
        // the day's points begin at Beijing midnight (16:00 UTC); in its first minute the second one comes live
        AppHarness.waitFor("two minute points", 70000, () -> data.getMinuteDataCount() > 1);
        TrendView chart = AppHarness.find(root, TrendView.class);
        // Gives the chart a size, 480 by 600, the same area the drawing canvas below uses.
        chart.layout(0, 0, 480, 600);
        // tap the middle one of the points drawn, at any hour
        float[] xs = ((com.garsanex.kline.model.ChartGrid) field(chart, "priceGrid")).pointXs;
        int count = data.getMinuteDataCount();
        // The middle point: with a count of 5 this is xs[2], and with a count of 2 it is xs[0].
        float x = xs[(count - 1) / 2];
        long t = SystemClock.uptimeMillis();
        chart.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 100, 0));
        chart.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 100, 0));
        // Advances the main looper 300 ms, so that anything the tap scheduled runs before the
        // fields are read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertTrue((Boolean) field(chart, "crosshairActive"));
        int at = (Integer) field(chart, "selectedIndex");
        List<String> drawn = new ArrayList<>();
        // This canvas records every string drawn with drawText and still draws it.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 600, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
                super.drawText(text, x, y, paint);
            }
        };
        chart.draw(canvas);
        // the time axis spans the server's Beijing day; the crosshair shows the Beijing time of its minute
        assertTrue(drawn.toString(), java.util.Collections.frequency(drawn, "00:00") >= 2);
        assertTrue(beijingMinutes().get(at) + " " + drawn, drawn.contains(beijingMinutes().get(at)));
        // a minute counted from midnight UTC past 16:00 (a night session) is 00:47 of the next Beijing day
        Integer[] times = data.getMinuteData().times;
        Integer was = times[at];
        // 16 * 60 + 47 is 1007 minutes past midnight UTC; the original value goes back right after
        // the draw, so the later steps see real data.
        times[at] = 16 * 60 + 47;
        drawn.clear();
        chart.draw(canvas);
        times[at] = was;
        assertTrue(drawn.toString(), drawn.contains("00:47"));
        // a drag moves the crosshair by the finger's travel after its first move: onto the last point drawn
        chart.onTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_DOWN, x, 100, 0));
        chart.onTouchEvent(MotionEvent.obtain(t, t + 550, MotionEvent.ACTION_MOVE, x + 10, 100, 0));
        chart.onTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_MOVE, xs[count - 1] + 10, 100, 0));
        assertTrue((Integer) field(chart, "selectedIndex") > at);
        // the more-menu's 刷新 asks the server for the minute data again
        Object shown = data.getMinuteData();
        menu("刷新");
        AppHarness.waitFor("minute data again", () -> data.getMinuteData() != null && data.getMinuteData() != shown);
    }

    /** The name of the symbol whose minute points the chart holds, or null; read under the manager's lock. */
    private static String minuteSymbol(IndicatorChartManager data) {
        synchronized (data) { // an answer being parsed has made its data but not yet named it
            // Null when no minute data exists; otherwise the code's name bytes are decoded as
            // UTF-8.
            return data.getMinuteData() == null ? null
                    : new String(data.getMinuteData().stockCode.nameBytes, java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** The minute request still waiting for its answer, or null; read under the manager's lock. */
    private static BasePacket minuteRequest(IndicatorChartManager data) {
        // Looks in the manager's private packetCache for the first DepositListRequest; every
        // caller holds the manager's monitor around this call.
        return (BasePacket) ((Map<?, ?>) field(data, "packetCache")).values().stream()
                .filter(p -> p instanceof DepositListRequest).findFirst().orElse(null);
    }

    /** Waits for the minute data with no minute request left unanswered. */
    private static void minutesAtRest(IndicatorChartManager data) {
        AppHarness.waitFor("minute data", () -> {
            // Both conditions are read in one synchronized block, so they describe the same
            // moment.
            synchronized (data) {
                return data.getMinuteDataCount() > 0 && minuteRequest(data) == null;
            }
        });
    }

    @Test
    public void minuteAnswerForThePreviousSymbolLeavesTheChart() throws Exception {
        open();
        IndicatorChartManager data = IndicatorChartManager.getInstance(detail);
        minutesAtRest(data);
        BasePacket previous;
        // Holding the monitor across the refresh keeps its answer from being handled until the
        // request has been taken.
        synchronized (data) { // the answer waits while the request is taken
            menu("刷新");
            previous = minuteRequest(data);
        }
        // The switch to the next symbol happens after the lock is released, so that symbol's own
        // minutes can arrive.
        root.findViewById(R.id.right_id).performClick();
        String shown = data.getCurrentSymbol().name;
        AppHarness.waitFor("next symbol's minutes", () -> shown.equals(minuteSymbol(data)));
        // the first symbol's minutes come after the switch
        data.sendRequest(previous);
        AppHarness.waitFor("late answer", () -> {
            synchronized (data) {
                return minuteRequest(data) == null;
            }
        });
        // The late answer must not replace the minutes of the symbol now shown.
        assertEquals(shown, minuteSymbol(data));
    }

    @Test
    public void quoteAfterAnEmptyMinuteAnswerAddsTheFirstPoint() throws Exception {
        open();
        IndicatorChartManager data = IndicatorChartManager.getInstance(detail);
        minutesAtRest(data);
        synchronized (data) { // the server's answer waits; the symbol has no deals yet today, so it comes empty
            menu("刷新");
            BasePacket request = minuteRequest(data);
            // The test builds the server's answer to the request itself, empties its details
            // array, and dispatches it while still holding the lock.
            org.json.JSONObject answer = new org.json.JSONObject(AppHarness.server().answer(request.toJsonString()));
            answer.getJSONArray("publicBody_Data").getJSONObject(0).put("details", new org.json.JSONArray());
            com.zenretor.djs.core.launcher.ConnectionRegistry.getInstance().dispatch(answer.toString(), "viewdata.lib");
            // The empty answer is handled at once on this thread and leaves no points.
            assertEquals(0, data.getMinuteDataCount());
        }
        // A following quote update must create the first point, making the count exactly 1.
        AppHarness.waitFor("the quote's point", () -> data.getMinuteDataCount() == 1);
    }

    /** The Beijing times (HH:mm) of the minutes in which the server's instrument traded today, in order. */
    private List<String> beijingMinutes() {
        java.text.SimpleDateFormat hhmm = new java.text.SimpleDateFormat("HH:mm");
        hhmm.setTimeZone(Exchange.ZONE);
        // today is the start of the zone's day in UTC seconds. With a raw offset of 8 hours, a now
        // of 17:30 UTC gives (now + 28800) % 86400 = 5400, so today falls 90 minutes earlier, at
        // 16:00 UTC.
        long now = System.currentTimeMillis() / 1000, today = now - (now + Exchange.ZONE.getRawOffset() / 1000) % 86400;
        List<String> minutes = new ArrayList<>();
        Exchange.Instrument in = AppHarness.server().exchange.instruments.get(IndicatorChartManager.getInstance(detail).getCurrentSymbol().code);
        for (Exchange.Tick tick : in.ticksSince(today)) {
            String m = hhmm.format(new java.util.Date(tick.time * 1000));
            // Collapses ticks in the same minute into one entry, so each minute appears once, in
            // tick order.
            if (minutes.isEmpty() || !minutes.get(minutes.size() - 1).equals(m)) minutes.add(m);
        }
        return minutes;
    }

    @Test
    public void klineChartFollowsCycleIndicatorDragPullAndRefresh() throws Exception {
        open();
        showKline();
        int dayBars = viewport().getModel().barCount;
        assertNotNull(viewport().getModel().priceLines[0]);
        IndicatorChartManager quote = IndicatorChartManager.getInstance(detail);
        TextView newest = (TextView) root.findViewById(R.id.trend_kline_newest_price);
        // The text is a space plus the double form of the float's shortest decimal; for example,
        // 1.5f shows as " 1.5".
        AppHarness.waitFor("head quote", () -> quote.getCurrentSymbol().newPrice > 0 && newest.getText().toString().equals(" "
                + Double.parseDouble(Float.toString(quote.getCurrentSymbol().newPrice))));
        // the head table: high, low, open and the previous close, each under its own label
        String[] labels = {"最高", "最低", "今开", "昨收"};
        int[] ids = {R.id.trend_kline_head_title2, R.id.trend_kline_buy_amount, R.id.trend_kline_head_title4, R.id.trend_kline_hold_amount5};
        for (int i = 0; i < ids.length; i++) {
            TextView value = (TextView) root.findViewById(ids[i]);
            ViewGroup row = (ViewGroup) value.getParent(), table = (ViewGroup) row.getParent();
            // Each label sits in the row above its value, at the same column index.
            ViewGroup labelRow = (ViewGroup) table.getChildAt(table.indexOfChild(row) - 1);
            assertEquals(labels[i], ((TextView) labelRow.getChildAt(row.indexOfChild(value))).getText().toString());
        }
        AppHarness.waitFor("head values", () -> {
            float[] values = {quote.getCurrentSymbol().highPrice, quote.getCurrentSymbol().lowPrice,
                    quote.getCurrentSymbol().openPrice, quote.getCurrentSymbol().lastClose};
            for (int i = 0; i < ids.length; i++) {
                String shown = ((TextView) root.findViewById(ids[i])).getText().toString();
                // the server's decimal text of the price, not the float's binary value a step lower
                if (!shown.equals(String.valueOf(Double.parseDouble(Float.toString(values[i]))))) return false;
            }
            return true;
        });
        root.findViewById(R.id.weekKline).performClick();
        // Week bars must exist and be fewer than the day bars.
        AppHarness.waitFor("week bars", () -> viewport().getModel().barCount > 0 && viewport().getModel().barCount < dayBars);
        root.findViewById(R.id.multiKline).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1); // 5 minutes
        // Exactly 200 bars are expected for the 5-minute cycle.
        AppHarness.waitFor("5-minute bars", () -> viewport().getModel().barCount == 200);
        root.findViewById(R.id.multiIndex).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        // The second item of the indicator dialog leaves IndicatorState.selected at 441.
        assertEquals(441, IndicatorState.selected);
        int first = viewport().firstIndex;
        KlineView chart = AppHarness.find(root, KlineView.class);
        long t = SystemClock.uptimeMillis();
        // A 200 px drag to the right must lower firstIndex, so that earlier bars come into view.
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 100, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 400, 100, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 400, 100, 0));
        assertTrue(viewport().firstIndex < first);
        Object shown = viewport().getModel();
        // Child 1 of the refreshable view is its content; the pull runs from y 100 down to 500,
        // and the move at 500 is repeated before the finger lifts.
        View content = AppHarness.find(root, RefreshableView2.class).getChildAt(1);
        content.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_DOWN, 200, 100, 0));
        content.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_MOVE, 200, 160, 0));
        content.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_MOVE, 200, 500, 0));
        content.dispatchTouchEvent(MotionEvent.obtain(t, t + 320, MotionEvent.ACTION_MOVE, 200, 500, 0));
        content.dispatchTouchEvent(MotionEvent.obtain(t, t + 350, MotionEvent.ACTION_UP, 200, 500, 0));
        // The reload must install a new model object that again holds 200 bars.
        AppHarness.waitRunning("pull-to-refresh reload", () -> viewport().getModel() != shown && viewport().getModel().barCount == 200);
        Object pulled = viewport().getModel();
        menu("刷新");
        AppHarness.waitFor("menu refresh", () -> viewport().getModel() != pulled && viewport().getModel().barCount == 200);
    }

    /** The K-line head filled from a quote: order difference and ratio of a weaker bid side, and the amount column. */
    @Test
    public void quoteHeadShowsOneMinusAndTheAmount() {
        // A plain activity is enough to inflate the head layout for the holder.
        android.app.Activity a = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        View head = android.view.LayoutInflater.from(a).inflate(R.layout.fragment_trend_head_taxis_table, null);
        com.lorsaren.market.update.TrendKlineHolder holder = new com.lorsaren.market.update.TrendKlineHolder(head, a);
        com.garsanex.kline.model.StockQuote quote = new com.garsanex.kline.model.StockQuote();
        quote.priceFormat.decimals = 2;
        quote.preClose = 100;
        quote.lastPrice = 98;
        quote.buyLevelCount = quote.sellLevelCount = 1;
        quote.buyLevels[0] = new com.garsanex.kline.model.StockQuote.Level();
        quote.buyLevels[0].volume = 100;
        quote.sellLevels[0] = new com.garsanex.kline.model.StockQuote.Level();
        quote.sellLevels[0].volume = 300;
        holder.bindQuote(quote, (short) 1, 0);
        // Bid 100 minus ask 300 gives -200; (100 - 300) / (100 + 300) gives -50.00%.
        assertEquals("-200", ((TextView) head.findViewById(R.id.trend_kline_buy_amount)).getText().toString());
        assertEquals("-50.00%", ((TextView) head.findViewById(R.id.trend_kline_sell_amount)).getText().toString());
        // A last price of 98 against 100 gives -2.00, which is -2.00% of the previous close, with
        // 2 decimals.
        assertEquals("-2.00[-2.00%]", ((TextView) head.findViewById(R.id.trend_kline_change_amount2)).getText().toString());
        // a market with open interest shows the raw traded amount
        quote.openInterest = 5000;
        quote.totalAmount = 123456789;
        // Bound again, now with 3 as the last argument and a nonzero open interest, the amount
        // column must show totalAmount unformatted.
        holder.bindQuote(quote, (short) 1, 3);
        assertEquals("123456789", ((TextView) head.findViewById(R.id.trend_kline_hold_amount5)).getText().toString().trim());
    }

    @Test
    public void tickDetailListsTheSymbolsDeals() throws Exception {
        open();
        String name = title();
        // Read before the menu opens, once the quote carrying the decimals has arrived.
        int decimals = quotedDecimals();
        menu("成交明细");
        TickDealDetailActivity ticks = AppHarness.follow(detail, TickDealDetailActivity.class);
        ListView rows = (ListView) ticks.findViewById(R.id.listview_id);
        AppHarness.waitFor("deals", () -> rows.getAdapter().getCount() > 0);
        assertEquals(name, ((TextView) ticks.findViewById(R.id.title_id)).getText().toString());
        String price = ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.header_id_2)).getText().toString();
        // Each deal price needs exactly the symbol's number of decimals after the point.
        assertTrue(price, price.matches("\\d+\\.\\d{" + decimals + "}"));
    }

    /** Waits for the detail screen's 57 reply; the symbol's decimals, above 0, as the server holds them. */
    private int quotedDecimals() {
        IndicatorChartManager data = IndicatorChartManager.getInstance(detail);
        // The expected decimals come from the server's own instrument and must be above 0, or the
        // format checks would prove nothing.
        int decimals = AppHarness.server().exchange.instruments.get(data.getCurrentSymbol().code).decimals;
        assertTrue(decimals > 0);
        // the row the screen was opened with may carry a price already; the decimals come with the 57 reply
        AppHarness.waitFor("the detail screen's quote with its decimals", () -> data.getCurrentSymbol().newPrice > 0
                && data.getCurrentSymbol().decimals == decimals);
        return decimals;
    }

    @Test
    public void f10AndInfoPagesAreServedForTheSymbol() throws Exception {
        open();
        String name = title();
        menu("F10");
        Intent f10 = shadowOf(detail).getNextStartedActivity();
        assertEquals(InfoContentActivity.class.getName(), f10.getComponent().getClassName());
        // AppHarness.page returns the served page for the URL, which must contain the symbol name
        // followed by " F10".
        assertTrue(AppHarness.page(f10.getStringExtra("Url")).contains(name + " F10"));
        pager().setCurrentItem(302);
        WebView web = AppHarness.find(root, WebView.class);
        // The info page on item 302 is a WebView whose last loaded page must name the symbol.
        assertTrue(AppHarness.page(shadowOf(web).getLastLoadedUrl()).contains(name));
    }

    @Test
    public void shareShowsSymbolPriceChangeAndDate() throws Exception {
        open();
        IndicatorChartManager data = IndicatorChartManager.getInstance(detail);
        int decimals = quotedDecimals();
        menu("分享");
        PopupWindow popup = shadowOf(detail.getApplication()).getLatestPopupWindow();
        String text = ((TextView) popup.getContentView()).getText().toString();
        // the price moves while the test reads it: it shows with the symbol's decimals, within the day's range
        assertTrue(text, text.matches(data.getCurrentSymbol().code + "\n最新价：\\d+\\.\\d{" + decimals
                + "}\n涨跌幅：[+-]?\\d+\\.\\d+%\n\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        // The second line begins with the 4-character label 最新价：, so substring(4) leaves just the
        // price.
        float shown = Float.parseFloat(text.split("\n")[1].substring(4));
        Exchange.Instrument in = AppHarness.server().exchange.instruments.get(data.getCurrentSymbol().code);
        // The price is accepted anywhere within the instrument's low and high on the server.
        assertTrue(text, shown >= in.low && shown <= in.high);
    }

    @Test
    public void averageOffsetComesBackAndRedrawsTheKline() throws Exception {
        open();
        showKline();
        menu("均线");
        KlineAveragePriceOffsetSettingActivity setting = AppHarness.follow(detail, KlineAveragePriceOffsetSettingActivity.class);
        EditText edit = AppHarness.find(setting.getWindow().getDecorView(), EditText.class);
        edit.setText("3");
        AppHarness.find(setting.getWindow().getDecorView(), Button.class).performClick();
        // Hands the setting screen's result code and intent back to the detail screen by hand, as
        // the answer to the request it started.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent,
                shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        assertEquals(3, viewport().getOffset());
    }

    @Test
    public void warningNeedsTradeLoginThenOpensQuoteEarlyWarning() throws Exception {
        open();
        // tradeLoggedIn is static and shared by all tests, so each case sets it here and finally
        // restores false.
        AppConfig.tradeLoggedIn = false;
        menu("预警");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Without a trade login, only a dialog appears and no activity starts.
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
        AppConfig.tradeLoggedIn = true;
        try {
            menu("预警");
            QuoteEarlyWarning warning = AppHarness.follow(detail, QuoteEarlyWarning.class);
            assertEquals("预警", ((TextView) warning.findViewById(R.id.title_id)).getText().toString());
        } finally {
            AppConfig.tradeLoggedIn = false;
        }
    }
}
