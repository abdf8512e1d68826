/*
 * Robolectric tests of the quote screen's watchlist page. With nothing saved, a placeholder is
 * shown and leads to search. With two saved symbols, the rows must fill with the replacement
 * server's quotes. The watchlist helper switches the pager to the page and then finds the view in
 * the window, and the second test saves its symbols before calling it.
 */
package com.zenretor.djs.app.view;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.lorsaren.dianzheng.R;
import com.zenretor.djs.AppHarness;
import com.zenretor.djs.app.activity.QuoteActivity;
import com.zenretor.djs.app.activity.QuoteActivityTest;
import com.zenretor.djs.app.activity.SearchActivity;
import com.zenretor.djs.app.fragment.ViewPagerBar;
import com.zenretor.djs.core.config.SelfStockPrefs;
import com.zenretor.djs.quote.model.QuoteSnapshot;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import replacement.Exchange;

@RunWith(RobolectricTestRunner.class)
public class MyselfTaxisFrontPageViewTest {
    static MyselfTaxisFrontPageView watchlist(QuoteActivity quote) {
        View root = quote.getWindow().getDecorView();
        ((ViewPagerBar) root.findViewById(R.id.viewpager_bar_id)).getViewPager().setCurrentItem(3);
        QuoteActivityTest.pause(300);
        return AppHarness.find(root, MyselfTaxisFrontPageView.class);
    }

    @Test
    public void emptyWatchlistPlaceholderOpensSearch() {
        QuoteActivity quote = QuoteActivityTest.open();
        MyselfTaxisFrontPageView page = watchlist(quote);
        // With no saved symbols the placeholder must be visible, and clicking it must start
        // SearchActivity.
        View placeholder = page.findViewById(R.id.self_layout);
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        placeholder.performClick();
        AppHarness.follow(quote, SearchActivity.class);
    }

    @Test
    public void savedSymbolsShowTheirQuotes() {
        QuoteActivity quote = QuoteActivityTest.open();
        // Each entry uses the three keys the store keeps: marketCode, code and name.
        HashMap<String, String> oil = new HashMap<>();
        oil.put("marketCode", "OIL");
        oil.put("code", "NGAS");
        oil.put("name", "天然气");
        HashMap<String, String> palladium = new HashMap<>();
        palladium.put("marketCode", "PME");
        palladium.put("code", "PD");
        palladium.put("name", "现货钯金");
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        list.add(oil);
        list.add(palladium);
        SelfStockPrefs.getInstance(quote).saveStocks(list);
        MyselfTaxisFrontPageView page = watchlist(quote);
        Exchange.Instrument ngas = AppHarness.server().exchange.instruments.get("NGAS");
        // Polls until both rows carry server data: two items, the first row's open within 0.001 of
        // the server's NGAS open, and the second row with a positive new price.
        AppHarness.waitRunning("watchlist quotes", () -> page.adapter.getQuoteItems().size() == 2
                && Math.abs(((StockRow) page.adapter.getQuoteItems().get(0)).getQuote().openPrice - ngas.open) < 0.001
                && ((StockRow) page.adapter.getQuoteItems().get(1)).getQuote().newPrice > 0);
        StockRow row = (StockRow) page.adapter.getQuoteItems().get(0);
        assertEquals(View.VISIBLE, page.getListView().getVisibility());
        // The NGAS row's lastClose must match the server instrument's prevClose.
        assertEquals(ngas.prevClose, row.getQuote().lastClose, 0.001);
        // 新华大宗 measures the change against the last average price, which the server sets to the last close
        StockRow pd = (StockRow) page.adapter.getQuoteItems().get(1);
        QuoteSnapshot q = pd.getQuote();
        assertEquals(AppHarness.server().exchange.instruments.get("PD").prevClose, q.lastAvg, 0.001);
        // prices read as the server's decimal text, not the float's binary value a step lower
        BigDecimal price = new BigDecimal(Float.toString(q.newPrice));
        assertEquals(String.valueOf(price.doubleValue()), pd.getCells()[0].getPlaceholder());
        // The change cell is the new price less the last average, computed in decimal and rounded
        // half up to 2 places. For example, 198.73 − 198.60 gives 0.13, where float subtraction
        // could give 0.1299….
        assertEquals(String.valueOf(price.subtract(new BigDecimal(Float.toString(q.lastAvg))).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()),
                pd.getCells()[1].getPlaceholder());
    }
}
