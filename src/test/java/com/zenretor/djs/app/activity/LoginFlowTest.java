/*
 * Robolectric tests that drive the app's start, guide, login, register, password reset and
 * More-tab screens against the local QuoteServer from AppHarness. The static helpers chain
 * screens: loginScreen and laterRun reach AuthActivity, login and click press a button and follow
 * to QuoteActivity, and more opens a row of the More tab. The activities read static state, so
 * UserSession and MarketData are reset before each test. The server and its accounts map live for
 * the whole JVM, so tests that add accounts build unique names from System.nanoTime.
 */
package com.zenretor.djs.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorsaren.dianzheng.R;
import com.zenretor.api.transport.Transport;
import com.zenretor.djs.AppHarness;
import com.zenretor.djs.app.activity.system.AboutMeActivity;
import com.zenretor.djs.app.activity.system.GetAccountActivity;
import com.zenretor.djs.app.activity.system.ModifyQuotePasswordActivity;
import com.zenretor.djs.app.activity.system.SendMessageActivity;
import com.zenretor.djs.app.view.guide.GuideHelperView;
import com.zenretor.djs.core.config.SelfStockPrefs;
import com.zenretor.djs.core.launcher.StartActivity;
import com.zenretor.djs.quote.model.MarketData;
import com.zenretor.djs.quote.model.UserSession;

import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    /**
     * Passed to onKeyDown together with KEYCODE_BACK to act as a back press.
     */
    static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    @Before
    public void freshProcess() {
        // These stores are static; without resetting them, a requestId or quote records left by an
        // earlier test's login could satisfy this test's assertions.
        UserSession.reset();
        MarketData.clearAll();
    }

    /** First run: start, the guide to its last page, the login screen. */
    public static AuthActivity loginScreen() {
        // Must run before StartActivity is built, because starting the server sets the quote.host
        // and quote.port properties the Transport connects to; later calls return the same server.
        AppHarness.server();
        SelfStockPrefs.instance = null; // the watchlist store keeps the context of the test that made it
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // On a first run StartActivity opens the guide, and only leaving its last page starts
        // AuthActivity.
        return AppHarness.follow(lastPage(AppHarness.follow(start, GuideHelperActivity.class)), AuthActivity.class);
    }

    /** A later run: start, the login screen after the splash. */
    static AuthActivity laterRun() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // On a later run nothing is started at once; the login screen comes from a delayed task,
        // so the main looper's clock is moved on one second before following it.
        assertNull(shadowOf(start).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return AppHarness.follow(start, AuthActivity.class);
    }

    static GuideHelperActivity lastPage(GuideHelperActivity guide) {
        GuideHelperView pager = AppHarness.find(guide.getWindow().getDecorView(), GuideHelperView.class);
        // Setting the item to the page count is how these tests leave the guide: on a first run it
        // starts AuthActivity, and when opened from About it finishes.
        pager.setCurrentItem(pager.getPageCount());
        return guide;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static QuoteActivity login(AuthActivity auth, String account, String password) {
        type(auth, R.id.loginName, account);
        type(auth, R.id.loginPwd, password);
        return click(auth, R.id.btnLogin);
    }

    public static QuoteActivity click(AuthActivity auth, int button) {
        auth.findViewById(button).performClick();
        // The login reply arrives on another thread, so the main looper is idled until a start is
        // recorded; after 20 seconds the test fails.
        AppHarness.waitFor("main screen", () -> shadowOf(auth).peekNextStartedActivity() != null);
        return AppHarness.follow(auth, QuoteActivity.class);
    }

    /** Taps the More tab's row called name; returns the screen it opens. */
    public static <T extends Activity> T more(QuoteActivity quote, String name, Class<T> screen) {
        ((RadioButton) quote.findViewById(R.id.more_id)).setChecked(true);
        // Runs the pending main-looper work so the More tab's list is laid out before it is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        // The More list is told apart from other ListViews by being shown, non-empty and holding
        // Map rows with a "name" key.
        ListView list = AppHarness.find(quote.getWindow().getDecorView(), ListView.class,
                l -> l.isShown() && l.getCount() > 0 && l.getItemAtPosition(0) instanceof Map);
        for (int i = 0; i < list.getCount(); i++) {
            // If no row's name matches, nothing is clicked and follow fails the test.
            if (name.equals(((Map<?, ?>) list.getItemAtPosition(i)).get("name"))) list.performItemClick(null, i, i);
        }
        return AppHarness.follow(quote, screen);
    }

    public static String dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Gives an empty string when no dialog was shown or the latest one is dismissed, so
        // contains checks fail rather than throw.
        return d == null || !d.isShowing() ? "" : AppHarness.texts(d.getWindow().getDecorView());
    }

    @Test
    public void startConnectsShowsGuideOnceThenLoginAfterSplash() {
        assertTrue(loginScreen().findViewById(R.id.layoutLogin).isShown());
        // A positive owner id shows the Transport reached the server during start.
        assertTrue(Transport.getInstance().getOwnerId() > 0);
        laterRun();
    }

    @Test
    public void crashAfterASecondStartReachesTheHandlerBeforeTheFirst() {
        // The default handler is global to the JVM, so it is kept here and restored in finally.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] seen = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> seen[0] = e);
        try {
            Robolectric.buildActivity(StartActivity.class).setup();
            Robolectric.buildActivity(StartActivity.class).setup();
            Throwable crash = new IllegalStateException("crash");
            // The crash goes through whatever handler the two starts left installed; it must pass
            // it on to the handler set above.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertEquals(crash, seen[0]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void loginFillsSessionAndSavesAccountForTheDropDown() {
        String account = "u" + System.nanoTime();
        // A fresh name per run, since accounts added earlier in the JVM stay on the server.
        AppHarness.server().accounts.put(account, "8888:88");
        QuoteActivity quote = login(loginScreen(), account, "8888:88");
        assertEquals(account, UserSession.requestId);
        assertFalse(UserSession.quoteServers.isEmpty());
        assertFalse(MarketData.records.isEmpty());
        assertTrue(AppHarness.texts(quote.getWindow().getDecorView()).contains("最新价"));
        AuthActivity auth = laterRun();
        // The next start fills the name field with the last account that logged in.
        assertEquals(account, text(auth, R.id.loginName));
        // a second login with the same account keeps one row for it
        login(auth, account, "8888:88");
        auth = laterRun();
        type(auth, R.id.loginName, "");
        auth.findViewById(R.id.ivAccountArrow).performClick();
        ListView accounts = (ListView) auth.submarketPopup.getContentView().findViewById(R.id.listview_id);
        shadowOf(accounts).populateItems();
        // Two logins with one account still give one row, so the saved account list holds no
        // duplicates.
        assertEquals(1, accounts.getCount());
        assertEquals(account, accounts.getItemAtPosition(0));
        shadowOf(accounts).performItemClick(0);
        // Picking the row fills both the name and the saved password.
        assertEquals(account + "/8888:88", text(auth, R.id.loginName) + "/" + text(auth, R.id.loginPwd));
    }

    @Test
    public void wrongPasswordShowsServerErrorAndOkBringsFormBack() {
        AuthActivity auth = loginScreen();
        type(auth, R.id.loginName, "10001");
        type(auth, R.id.loginPwd, "000000");
        auth.findViewById(R.id.btnLogin).performClick();
        // The form hides as soon as the request is sent, before any reply.
        assertFalse(auth.findViewById(R.id.layoutLogin).isShown());
        AppHarness.waitFor("error dialog", () -> dialog().contains("密码错误"));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_submit_id).performClick();
        assertTrue(auth.findViewById(R.id.layoutLogin).isShown());
        // Dismissing the error brings the form back and no screen is started.
        assertNull(shadowOf(auth).peekNextStartedActivity());
    }

    @Test
    public void emptyFieldsClearButtonsAndWatchers() {
        AuthActivity auth = loginScreen();
        View button = auth.findViewById(R.id.btnLogin);
        assertFalse(button.isEnabled());
        // performClick runs the listener even on a disabled view, which lets the empty-field
        // toasts be checked.
        button.performClick();
        assertEquals("用户名不能为空！", ShadowToast.getTextOfLatestToast());
        type(auth, R.id.loginName, "10001");
        // The name's clear icon shows once the field has text.
        assertTrue(auth.findViewById(R.id.ivDelLoginName).isShown());
        button.performClick();
        assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());
        assertTrue(auth.findViewById(R.id.layoutLogin).isShown());
        type(auth, R.id.loginPwd, "x");
        assertTrue(button.isEnabled());
        auth.findViewById(R.id.ivDelLoginPassword).performClick();
        // Clearing the password disables the button again.
        assertFalse(button.isEnabled());
        type(auth, R.id.loginPwd, "x");
        auth.findViewById(R.id.ivDelLoginName).performClick();
        // The name's clear icon empties both fields.
        assertEquals("", text(auth, R.id.loginName) + text(auth, R.id.loginPwd));
    }

    @Test
    public void backKeyAsksBeforeExit() {
        AuthActivity auth = loginScreen();
        auth.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertTrue(dialog().contains("您确定退出吗？"));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel_id).performClick();
        // Cancel in the exit dialog keeps the login screen open.
        assertFalse(auth.isFinishing());
    }

    @Test
    public void guestLoginThenLoginRowsBackKeyCloses() {
        QuoteActivity quote = click(loginScreen(), R.id.btn_youke);
        // A guest login uses the youkeName string as the request id.
        assertEquals(quote.getString(R.string.youkeName), UserSession.requestId);
        AuthActivity again = more(quote, "登录", AuthActivity.class);
        again.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        // Opened from the More tab, the login screen closes on back.
        assertTrue(again.isFinishing());
    }

    @Test
    public void guideFromAboutHelpOnlyCloses() {
        AboutMeActivity about = more(click(loginScreen(), R.id.btn_youke), "关于我们", AboutMeActivity.class);
        about.findViewById(R.id.about_help_id).performClick();
        GuideHelperActivity guide = lastPage(AppHarness.follow(about, GuideHelperActivity.class));
        assertTrue(guide.isFinishing());
        assertNull(shadowOf(guide).peekNextStartedActivity());
    }

    /** Register or reset through SendMessageActivity, back to the login screen with the phone number. */
    static void sendMessage(AuthActivity auth, int button, String phone, String password) {
        auth.findViewById(button).performClick();
        // Peeked before follow consumes it, so receiveResult below can match the same intent.
        Intent started = shadowOf(auth).peekNextStartedActivity();
        SendMessageActivity send = AppHarness.follow(auth, SendMessageActivity.class);
        type(send, R.id.register_your_phone_id, phone);
        send.findViewById(R.id.register_yanzhen).performClick();
        AppHarness.waitFor("code", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(text(send, R.id.register_yanzhen).endsWith("秒后重新获取验证码"));
        // The code the server generated for this phone is read straight from its web.codes map.
        type(send, R.id.register_your_yanzheng, AppHarness.server().web.codes.get(phone));
        type(send, R.id.register_reset_psw, password);
        send.findViewById(R.id.register_button_id).performClick();
        AppHarness.waitFor("back to login", send::isFinishing);
        // The finished screen's result is handed back by hand; the login screen then puts the
        // phone number in the name field.
        shadowOf(auth).receiveResult(started, Activity.RESULT_OK, shadowOf(send).getResultIntent());
        assertEquals(phone, text(auth, R.id.loginName));
    }

    @Test
    public void registerAndResetPasswordThenLogin() {
        // An 11-digit number starting 139 that differs between runs, e.g. a remainder of 12345678
        // gives 13912345678.
        String phone = String.valueOf(13900000000L + System.nanoTime() % 100000000L);
        AuthActivity auth = loginScreen();
        // the password's space, # and comma reach the server as typed
        sendMessage(auth, R.id.regeist, phone, "ab 1#2,c");
        login(auth, phone, "ab 1#2,c");
        auth = laterRun();
        // Resets the password of the account just registered, through the same
        // SendMessageActivity.
        sendMessage(auth, R.id.btnFindPasswd, phone, "0789");
        login(auth, phone, "0789");
        assertEquals(phone, UserSession.requestId);
    }

    @Test
    public void changeQuotePasswordIsKeptByServer() {
        String account = "u" + System.nanoTime();
        AppHarness.server().accounts.put(account, "123456");
        ModifyQuotePasswordActivity modify = more(login(loginScreen(), account, "123456"), "修改密码",
                ModifyQuotePasswordActivity.class);
        // a pushed quote (serial 0) reaches the screen's service too and passes it by
        com.zenretor.djs.market.goods.TaxisResponse push = new com.zenretor.djs.market.goods.TaxisResponse();
        push.serialNo = "0";
        ((com.zenretor.djs.core.request.PasswordManager) SymbolDetailActivityTest.field(modify, "passwordManager")).onPacket(push);
        type(modify, R.id.edittext_old_password_id, "123456");
        type(modify, R.id.edittext_new_password_id, "22");
        type(modify, R.id.edittext_confirm_new_password_id, "22");
        modify.findViewById(R.id.submit_id).performClick();
        // A two-character password is refused before anything is sent.
        assertEquals("新密码长度至少为3位！", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.edittext_new_password_id, "222222");
        type(modify, R.id.edittext_confirm_new_password_id, "222222");
        modify.findViewById(R.id.submit_id).performClick();
        AppHarness.waitFor("changed", () -> "修改密码成功，请重新登录！".equals(ShadowToast.getTextOfLatestToast()));
        // Success also clears the old-password field.
        assertEquals("", text(modify, R.id.edittext_old_password_id));
        assertEquals("222222", AppHarness.server().accounts.get(account));
        // Only the logged-in account's entry changed; the guest entry keeps its password.
        assertEquals("123456", AppHarness.server().accounts.get("guest"));
    }

    @Test
    public void openAccountPageIsServed() throws Exception {
        GetAccountActivity page = more(click(loginScreen(), R.id.btn_youke), "在线开户", GetAccountActivity.class);
        // The web view's last loaded address must be the dianzheng_url resource.
        String url = shadowOf(AppHarness.find(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        assertEquals(page.getString(R.string.dianzheng_url), url);
        // Fetches that address directly to check the local server serves the page.
        assertTrue(AppHarness.page(url).contains("在线开户"));
    }
}
