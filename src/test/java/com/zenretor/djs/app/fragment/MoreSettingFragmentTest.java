/*
 * Tests the More tab's rows for a guest and for a logged-in account. `mainScreen()` logs in or
 * enters as a guest, `moreList()` opens the tab and `rows()` reads every row's label. `open()`
 * taps a row and follows the screen it starts. The account test also checks that logging out
 * clears the session and the stored market records and finishes the main screen.
 */
package com.zenretor.djs.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsaren.dianzheng.R;
import com.zenretor.djs.AppHarness;
import com.zenretor.djs.app.activity.AuthActivity;
import com.zenretor.djs.app.activity.LoginFlowTest;
import com.zenretor.djs.app.activity.QuoteActivity;
import com.zenretor.djs.app.activity.system.AboutMeActivity;
import com.zenretor.djs.app.activity.system.GetAccountActivity;
import com.zenretor.djs.app.activity.system.HeaderSettingActivity;
import com.zenretor.djs.app.activity.system.MianZeActivity;
import com.zenretor.djs.app.activity.system.ModifyQuotePasswordActivity;
import com.zenretor.djs.quote.model.MarketData;
import com.zenretor.djs.quote.model.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreSettingFragmentTest {
    /** From the start, the guide and a login (the guest's when account is null), to the main screen. */
    public static QuoteActivity mainScreen(String account, String password) {
        AuthActivity auth = LoginFlowTest.loginScreen();
        // A null account taps the guest button instead of logging in.
        return account == null ? LoginFlowTest.click(auth, R.id.btn_youke) : LoginFlowTest.login(auth, account, password);
    }

    /** Opens the More tab and returns its list. */
    static ListView moreList(QuoteActivity quote) {
        quote.findViewById(R.id.more_id).performClick();
        // Waits because the tab's list appears only after the tab is shown.
        AppHarness.waitFor("more tab", () -> quote.findViewById(R.id.listview_id) != null);
        return (ListView) quote.findViewById(R.id.listview_id);
    }

    static String rows(ListView list) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Disabled rows read "-", and every row ends with "|", so five rows give five bars.
            b.append(list.getAdapter().isEnabled(i) ? ((TextView) list.getAdapter().getView(i, null, list)
                    .findViewById(R.id.name_id)).getText() : "-").append('|');
        }
        return b.toString();
    }

    /** Taps a row and starts the screen it asks for. */
    static Class<?> open(QuoteActivity quote, ListView list, int row, Class<? extends Activity> expected) {
        // No view is passed; position and id are both the row index.
        list.performItemClick(null, row, row);
        // `follow` takes the next started intent and fails unless it opens the expected class.
        return AppHarness.follow(quote, expected).getClass();
    }

    @Test
    public void guestRowsOpenLoginAccountHeadersDisclaimerAbout() {
        QuoteActivity quote = mainScreen(null, null);
        ListView list = moreList(quote);
        assertEquals("登录|在线开户|表头设置|免责声明|关于我们|", rows(list));
        java.util.List<Class<? extends Activity>> screens = java.util.Arrays.asList(AuthActivity.class,
                GetAccountActivity.class, HeaderSettingActivity.class, MianZeActivity.class, AboutMeActivity.class);
        // Rows 0 to 4 map in order to the five screens named in the list above.
        for (int i = 0; i < screens.size(); i++) open(quote, list, i, screens.get(i));
        // Opening every screen must leave the guest session in place.
        assertEquals("guest", UserSession.requestId);
    }

    @Test
    public void accountRowsChangePasswordAndLogoutClearsSession() {
        QuoteActivity quote = mainScreen("10001", "888888");
        ListView list = moreList(quote);
        assertEquals("在线开户|表头设置|免责声明|修改密码|关于我们|-|退出登录|", rows(list));
        open(quote, list, 3, ModifyQuotePasswordActivity.class);
        // Row 5 is the disabled separator: nothing starts and the records stay.
        list.performItemClick(null, 5, 5);
        assertNull(shadowOf(quote).peekNextStartedActivity());
        assertTrue(MarketData.records.size() > 0);
        // Row 6 logs out: it opens login, clears the request id and the records and finishes the
        // main screen.
        open(quote, list, 6, AuthActivity.class);
        assertNull(UserSession.requestId);
        assertEquals(0, MarketData.records.size());
        assertTrue(quote.isFinishing());
    }
}
