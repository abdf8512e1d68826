/*
 * A Robolectric test of how the quote page merges a batch of quote rows from the list presenter's
 * queue. It queues one partial AUTD row and runs the merge through the page's onCancel, then
 * checks both the hot tile and the list row.
 */
package com.zenretor.djs.app.view;

import static org.junit.Assert.assertEquals;

import com.zenretor.djs.AppHarness;
import com.zenretor.djs.app.activity.QuoteActivity;
import com.zenretor.djs.app.activity.QuoteActivityTest;
import com.zenretor.djs.core.quote.QuoteListPresenter;
import com.zenretor.djs.quote.model.QuoteSnapshot;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaxisFrontPageViewTest {
    /** A batch row updates every row of the same instrument; a zero in it keeps the shown value. */
    @Test
    public void batchMergesByInstrumentAndKeepsValuesItLacks() {
        QuoteActivity quote = QuoteActivityTest.open();
        TaxisFrontPageView page = AppHarness.find(quote.getWindow().getDecorView(), TaxisFrontPageView.class);
        StockRow tile = QuoteActivityTest.hotTile(quote), row = (StockRow) page.adapter.getQuoteItems().get(0);
        assertEquals("AUTD", tile.getLabel());
        assertEquals("AUTD", row.getLabel());
        float lastClose = row.getQuote().lastClose;
        // The update is built with an empty second argument and a snapshot whose only set field is
        // newPrice. Its lastClose therefore stays 0, and that 0 must not replace the shown value.
        StockRow update = new StockRow("SGE", "", "AUTD");
        QuoteSnapshot q = new QuoteSnapshot();
        q.newPrice = lastClose + 1.5f;
        update.setQuote(q);
        ArrayList<StockRow> batch = new ArrayList<>();
        batch.add(update);
        // The presenter is a singleton, so clearing its queue first keeps anything queued earlier
        // out of this merge.
        QuoteListPresenter.getInstance(null).pendingLists.clear();
        QuoteListPresenter.getInstance(null).pendingLists.offer(batch);
        page.onCancel();
        for (StockRow r : new StockRow[] {tile, row}) {
            assertEquals(lastClose + 1.5f, r.getQuote().newPrice, 0.001);
            assertEquals(lastClose, r.getQuote().lastClose, 0.001);
            // Both rows keep the name 黄金T+D, even though the update was built with an empty second
            // argument.
            assertEquals("黄金T+D", r.getCode());
            // Cell 1 must read the change, (lastClose + 1.5) − lastClose = 1.5, with mode 1.
            assertEquals("1.5", r.getCells()[1].getPlaceholder());
            assertEquals(1, r.getCells()[1].getMode());
        }
    }
}
