/*
 * Tests the header-column settings page for the main quote list. `open()` goes through the More
 * tab to the first page's `ListView` and records the quote screen in the `quote` field. `box()`
 * rebuilds a row to read its `CheckBox`, and `saved()` reads the stored column order through
 * `PageOrderStore`. The tests check ticks, the four-column minimum and drags against the store and
 * the full list's header.
 */
package com.zenretor.djs.app.activity.system;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.ListView;

import com.lorsaren.dianzheng.R;
import com.garsanex.kline.QuoteColumns;
import com.zenretor.djs.AppHarness;
import com.zenretor.djs.app.activity.LoginFlowTest;
import com.zenretor.djs.app.activity.QuoteActivity;
import com.zenretor.djs.app.activity.QuoteActivityTest;
import com.zenretor.djs.app.view.HeaderSettingView;

import app.data.store.PageOrderStore;
import app.data.store.PageType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeaderSettingActivityTest {
    /**
     * Set by `open()` and used as the context for the stores read afterwards, so `open()` must run
     * first.
     */
    QuoteActivity quote;

    /** More tab, "表头设置": the rows of the first page (行情列表, the main columns). */
    ListView open() {
        quote = QuoteActivityTest.open();
        HeaderSettingActivity setting = LoginFlowTest.more(quote, "表头设置", HeaderSettingActivity.class);
        HeaderSettingView page = AppHarness.find(setting.getWindow().getDecorView(), HeaderSettingView.class);
        return AppHarness.find(page, ListView.class);
    }

    /** The rule messages are dialogs DialogUtil keeps as the one showing; later tests need none. */
    @org.junit.After
    public void closeMessage() {
        // Dismissing the dialog keeps it from being the latest dialog seen by the next test.
        if (org.robolectric.shadows.ShadowDialog.getLatestDialog() != null) org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
    }

    static CheckBox box(ListView rows, int i) {
        // With no view to reuse, `getView` builds a fresh row, so the box reflects the adapter's
        // current data.
        return AppHarness.find(rows.getAdapter().getView(i, null, rows), CheckBox.class);
    }

    static byte[] saved(QuoteActivity quote) {
        return new PageOrderStore(quote, PageType.MAIN).getColumnOrder();
    }

    @Test
    public void untickedColumnIsSavedAndLeavesTheFullList() {
        ListView rows = open();
        assertEquals("买价", box(rows, 2).getText().toString());
        box(rows, 2).performClick();
        assertFalse(box(rows, 2).isChecked());
        // One unticked column leaves the saved order one entry shorter than the full main map.
        assertEquals(QuoteColumns.indexMapMain().length - 1, saved(quote).length);

        // Back to the quote tab, then its right title button, to reach the full list with the new
        // columns.
        quote.findViewById(R.id.quote_id).performClick();
        quote.findViewById(R.id.tvItemRight).performClick();
        com.zenretor.djs.app.activity.WholeSymbolListActivity whole =
                AppHarness.follow(quote, com.zenretor.djs.app.activity.WholeSymbolListActivity.class);
        // Gives the full list time to build its header.
        QuoteActivityTest.pause(300);
        String header = AppHarness.texts(whole.getWindow().getDecorView());
        assertTrue(header.contains("卖价"));
        assertFalse(header.contains("买价"));
    }

    @Test
    public void nameStaysAtLeastFourStayAndDragIsSaved() {
        ListView rows = open();
        // Row 0 is the name column: the tap doesn't untick it.
        box(rows, 0).performClick();
        assertTrue(box(rows, 0).isChecked());
        int n = QuoteColumns.indexMapMain().length;
        // Unticks every other row from last to first; with n = 10 that is nine taps, yet four
        // columns stay selected.
        for (int i = n - 1; i >= 1; i--) {
            box(rows, i).performClick();
        }
        assertEquals(4, saved(quote).length);

        // Moving row 3 to position 1 turns a, b, c, d into a, d, b, c, and the order is saved at
        // once.
        QuoteActivityTest.drag(rows, 3, 1);
        byte[] main = QuoteColumns.indexMapMain();
        assertArrayEquals(new byte[] {main[0], main[3], main[1], main[2]}, java.util.Arrays.copyOf(
                new PageOrderStore(quote, PageType.MAIN).getAllItems(), 4));
        assertArrayEquals(new byte[] {main[0], main[3], main[1], main[2]}, saved(quote));
    }

    @Test
    public void dragAcrossTheFixedItemKeepsItsPlace() {
        // With main = {a, b, c, d}, `all` becomes {0, b, 33, c, d}: index 0 keeps Java's default
        // zero and item 33 sits fixed at position 2.
        byte[] main = QuoteColumns.indexMapMain(), all = new byte[main.length + 1];
        all[1] = main[1];
        all[2] = 33;
        System.arraycopy(main, 2, all, 3, main.length - 2);
        PageOrderStore store = new PageOrderStore(org.robolectric.RuntimeEnvironment.getApplication(), PageType.MAIN);
        store.setAllItems(all);
        store.setSelectedItems(main);
        store.save();
        ListView rows = open();
        // Item 33 is shown as 购/沽.
        assertEquals("购/沽", box(rows, 2).getText().toString());

        QuoteActivityTest.drag(rows, 3, 1);
        // A drag across the fixed item changes nothing in the stored order and shows the rule's
        // message.
        assertArrayEquals(all, new PageOrderStore(quote, PageType.MAIN).getAllItems());
        assertTrue(AppHarness.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("购/沽不提供设置！"));
    }
}
