/*
 * Robolectric tests load bars into KlineData, size a KlineViewport and call recalcPosition. They
 * then check the visible index window, and the price and sub-chart ranges the viewport writes back
 * into the data.
 */
package com.garsanex.kline;

import static org.junit.Assert.assertEquals;

import com.garsanex.kline.data.IndicatorState;
import com.garsanex.kline.data.KlineBar;
import com.garsanex.kline.data.KlineData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The K-line window: the newest screenful of bars, and the price and sub-chart ranges inside it. */
@RunWith(RobolectricTestRunner.class)
public class KlineViewportTest {
    @Test
    public void windowTakesTheNewestBarsAndRangesCoverOnlyThem() {
        KlineData data = new KlineData();
        data.barCount = 100;
        data.bars = new KlineBar[100];
        double[] ma = new double[100];
        for (int i = 0; i < 100; i++) {
            KlineBar b = data.bars[i] = new KlineBar();
            b.open = b.close = 10 + i;
            b.high = 11 + i;
            b.low = 9 + i;
            b.volume = i;
            ma[i] = i == 99 ? 200 : 10 + i; // an average above every bar widens the price range
        }
        data.bars[70].low = 0; // a missing low is repaired from the high
        data.priceLines[0] = data.priceLines[1] = data.priceLines[2] = ma;
        IndicatorState.selected = 440;
        KlineViewport view = new KlineViewport();
        view.setModel(data);
        view.setScreenSize(40);
        view.setScreenLoad(40);
        view.setTotalCount(100);
        view.initCanvasPos(100);
        view.recalcPosition();
        // 100 bars and a 40-bar screen leave the newest 40, indexes 60 to 99.
        assertEquals(60, view.firstIndex);
        assertEquals(99, view.lastIndex);
        // Bar 70's low of 0 becomes its high, 11 + 70 = 81.
        assertEquals(81, data.bars[70].low, 0);
        // The average's 200 at bar 99 tops every high in the window (at most 110). The lowest low
        // is bar 60's 9 + 60 = 69.
        assertEquals(200, data.highest, 0);
        assertEquals(69, data.lowest, 0);
        // With indicator 440 selected, the sub-chart range equals the window's bar volumes, 60 to
        // 99.
        assertEquals(99, data.subMax, 0);
        assertEquals(60, data.subMin, 0);
        view.positionFixed = true; // a scrolled window stays where the user put it
        view.firstIndex = 10;
        view.lastIndex = 49;
        view.initCanvasPos(100);
        view.recalcPosition();
        assertEquals(10, view.firstIndex);
        // With the window fixed at 10 to 49, the top is bar 49's high, 11 + 49 = 60, because the
        // averages there run only from 20 to 59.
        assertEquals(60, data.highest, 0);
    }

    @Test
    public void indicator457RangeWidensToThePriceHighAndLow() {
        KlineData data = new KlineData();
        data.barCount = 10;
        data.bars = new KlineBar[10];
        double[] line = new double[10];
        for (int i = 0; i < 10; i++) {
            KlineBar b = data.bars[i] = new KlineBar();
            b.open = b.close = 10 + i;
            b.high = 11 + i;
            b.low = 9 + i;
            line[i] = 5 + i; // the line's minimum 5 lies below the price low 9
        }
        data.indicator457 = new double[][] { line, line, line };
        // The shared static selection is saved here and restored in finally, so later tests see
        // the old value.
        int selected = IndicatorState.selected;
        IndicatorState.selected = 457;
        try {
            KlineViewport view = new KlineViewport();
            view.setModel(data);
            view.setScreenSize(10);
            view.setScreenLoad(10);
            view.setTotalCount(10);
            view.initCanvasPos(10);
            view.recalcPosition();
            // The top of 20 is bar 9's price high. The bottom of 5 is the line's own minimum,
            // which lies below the lowest price of 9.
            assertEquals(20, data.subMax, 0);
            assertEquals(5, data.subMin, 0);
        } finally {
            IndicatorState.selected = selected;
        }
    }
}
