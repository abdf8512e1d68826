/*
 * Robolectric tests of the instrument search screen, reached from the logged-in main screen.
 * searchTD opens search, types "TD" and waits until SearchActivity.names holds the three server
 * results. One test adds the second result to the watchlist in SelfStockPrefs and then checks the
 * row's added mark, the clear button and back. The other checks that emptying the query leaves no
 * results, even when a query is deleted before its search goes out and the pending time has
 * passed.
 */
package com.zenretor.djs.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lorsaren.dianzheng.R;
import com.zenretor.djs.AppHarness;
import com.zenretor.djs.core.config.SelfStockPrefs;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /** The search screen opened from the main screen, with the three results for "TD". */
    private static SearchActivity searchTD() {
        QuoteActivity quote = QuoteActivityTest.open();
        quote.findViewById(R.id.search_id).performClick();
        SearchActivity search = AppHarness.follow(quote, SearchActivity.class);
        ((EditText) search.findViewById(R.id.etSearchText)).setText("TD");
        // Waits for exactly three names, because the first test compares the complete list.
        AppHarness.waitRunning("results", () -> search.names.size() == 3);
        return search;
    }

    @Test
    public void typingFindsServerInstrumentsPlusAddsClearAndBack() {
        SearchActivity search = searchTD();
        EditText text = (EditText) search.findViewById(R.id.etSearchText);
        assertEquals("[黄金T+D(AUTD), 白银T+D(AGTD), 迷你黄金(MAUTD)]", search.names.toString());

        ListView list = (ListView) search.findViewById(R.id.lvSearchResult);
        // getView builds a fresh row for position 1, the second result; clicking its add button
        // stores that instrument.
        list.getAdapter().getView(1, null, list).findViewById(R.id.ivAddSelf).performClick();
        // get(0) expects the added instrument to be first in the stored list.
        HashMap stock = (HashMap) SelfStockPrefs.getInstance(search).getStocks().get(0);
        assertEquals("SGE AGTD 白银T+D", stock.get("marketCode") + " " + stock.get("code") + " " + stock.get("name"));
        // The row is built again after the add, so it reflects the stored state rather than the
        // view that was clicked.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvAlreadyAdd).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.ivAddSelf).getVisibility());

        search.findViewById(R.id.ibSearchClear).performClick();
        assertEquals("", text.getText().toString());
        // Clearing empties both the text field and the result names.
        assertTrue(search.names.isEmpty());
        search.findViewById(R.id.tvSearchBack).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void deletingTheQueryLeavesNoRows() {
        SearchActivity search = searchTD();
        EditText text = (EditText) search.findViewById(R.id.etSearchText);
        text.setText("");
        text.setText("T");
        text.setText(""); // deleted again before the search for "T" is sent
        assertTrue(search.names.toString(), search.names.isEmpty());
        // Two seconds give any delayed search time to fire; the names must still be empty
        // afterwards, and the adapter must show no rows.
        QuoteActivityTest.pause(2000);
        assertTrue(search.names.toString(), search.names.isEmpty());
        assertEquals(0, ((ListView) search.findViewById(R.id.lvSearchResult)).getAdapter().getCount());
    }
}
