/*
 * Tests the news tab and the news pages. The first test counts the debug-log lines about a tap on
 * the news tab and reads a bridge call out of the list page. It invokes that call as the page
 * would and follows the article screen, checking that the back key walks the web history before it
 * closes the screen. The second test feeds a news page the empty cached lookup to end its refresh.
 */
package com.zenretor.djs.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorsaren.dianzheng.R;
import com.zenretor.djs.AppHarness;
import com.zenretor.djs.app.activity.InfoContentActivity;
import com.zenretor.djs.app.activity.QuoteActivity;
import com.zenretor.djs.app.widget.RTPullListView;
import com.zenretor.djs.log.Logger2;
import com.lorsaren.fragment.impl.InfoPagerView;

import lib.service.stats.AnalyticsTracker;

import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class InformationFragmentTest {
    /**
     * The lines in today's DEBUG log files that tell of a tap on the news tab; a file held by another
     * process makes the logger write to one with a number after it.
     */
    static int tabLogLines() throws java.io.IOException {
        // Reads the logger's private `date` field through a reflection helper from another test.
        String date = (String) com.zenretor.djs.app.activity.SymbolDetailActivityTest.field(Logger2.DEBUG, "date");
        java.io.File dir = new java.io.File(System.getProperty("java.io.tmpdir") + "/ilog/DEBUG/" + date);
        int lines = 0;
        // `startsWith` also takes numbered files such as the date's .txt with a suffix, while lock
        // files are left out.
        for (java.io.File f : dir.listFiles((d, name) -> name.startsWith(date + ".txt") && !name.endsWith(".lck"))) {
            for (String line : java.nio.file.Files.readAllLines(f.toPath())) lines += line.contains("资讯位置被点击") ? 1 : 0;
        }
        return lines;
    }

    /** The news tab's page links call the "Android" bridge; it opens the article; back walks the web history. */
    @Test
    public void newsLinkOpensArticleAndBackWalksHistory() throws Exception {
        QuoteActivity quote = MoreSettingFragmentTest.mainScreen(null, null);
        // Counted before the tap, so the check below needs exactly one new line.
        int logged = tabLogLines();
        quote.findViewById(R.id.info_id).performClick();
        AppHarness.waitFor("news tab", () -> quote.findViewById(R.id.layout_webviw_zixun) != null);
        assertEquals(logged + 1, tabLogLines());
        ShadowWebView list = shadowOf((WebView) quote.findViewById(R.id.layout_webviw_zixun));
        assertEquals(quote.getString(R.string.zixun_url), list.getLastLoadedUrl());
        // Matches a call such as `Android.open('u','t')`: group 1 is the method, group 2 the
        // article address and group 3 its title.
        Matcher link = Pattern.compile("Android\\.(\\w+)\\('([^']*)','([^']*)'\\)").matcher(AppHarness.page(list.getLastLoadedUrl()));
        assertTrue(link.find());
        Object bridge = list.getJavascriptInterface("Android");
        // Calls the bridge reflectively with the two string arguments, as the page's link would.
        bridge.getClass().getMethod(link.group(1), String.class, String.class).invoke(bridge, link.group(2), link.group(3));
        // The bridge may post its work, so the test waits for the started activity.
        AppHarness.waitFor("article", () -> shadowOf(quote).peekNextStartedActivity() != null);
        InfoContentActivity article = AppHarness.follow(quote, InfoContentActivity.class);
        assertEquals(link.group(3), ((TextView) article.findViewById(R.id.title_id)).getText().toString());
        WebView web = (WebView) article.findViewById(R.id.webviw_account_dz);
        assertEquals(link.group(2), shadowOf(web).getLastLoadedUrl());
        Matcher href = Pattern.compile("href=\"([^\"]+)\"").matcher(AppHarness.page(link.group(2)));
        assertTrue(href.find());
        // Puts the article and then the linked page into history, so a single step back is
        // possible.
        shadowOf(web).pushEntryToHistory(link.group(2));
        // The href is resolved against the article's address, so relative links become absolute.
        shadowOf(web).pushEntryToHistory(new URL(new URL(link.group(2)), href.group(1)).toString());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back returns the web view to the article without closing the screen; the
        // second, with no history left, finishes it.
        article.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(link.group(2), web.getUrl());
        assertFalse(article.isFinishing());
        article.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(article.isFinishing());
    }

    /** A news page refreshed while its type has no stored list yet stops its refresh when the empty lookup arrives. */
    @Test
    public void newsPageEndsItsRefreshWhenNoListIsStored() {
        // A bare activity hosts the page; no main screen is needed.
        InfoPagerView page = new InfoPagerView(org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get());
        // Type 7 has no stored list, so reload starts a refresh with nothing to show.
        page.setType(7);
        page.reload();
        RTPullListView list = (RTPullListView) page.findViewById(R.id.listview_id);
        assertTrue(list.isRefreshing());
        // Passing the cached lookup for type 7 must stop the refresh even though no list was
        // stored.
        page.onDataLoaded(AnalyticsTracker.getInstance().getCachedNews(7));
        assertFalse(list.isRefreshing());
    }
}
