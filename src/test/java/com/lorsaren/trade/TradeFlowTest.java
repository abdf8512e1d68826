/*
 * Robolectric flow tests drive the app's real screens against the AppHarness server by clicking
 * views, following started activities and waiting on shown text. The helpers build on each other:
 * quoteScreen logs in to quotes, tradeTab opens the trade login inside the 交易 tab, and hall adds a
 * trade login, so most tests begin several screens deep. loggedOut resets shared static state (the
 * trade login flag, the resumed trade activity and the risk tip flags) because every test runs in
 * one JVM and reads that state.
 */
package com.lorsaren.trade;

import static com.zenretor.djs.AppHarness.find;
import static com.zenretor.djs.AppHarness.waitRunning;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.common.AppState;
import com.lorsaren.dianzheng.R;
import com.lorsaren.fasttrade.FastTrade;
import com.zenretor.api.util.AppConfig;
import com.zenretor.djs.AppHarness;
import com.zenretor.djs.app.activity.LoginFlowTest;
import com.zenretor.djs.app.activity.QuoteActivity;
import com.zenretor.djs.app.activity.QuoteActivityTest;
import com.zenretor.djs.app.activity.SymbolDetailActivityTest;
import com.zenretor.djs.app.activity.SymbolDetailActivity;
import com.zenretor.djs.app.activity.trade.QueryDealPage;
import com.zenretor.djs.app.activity.trade.QueryEntrustPage;
import com.zenretor.djs.app.activity.trade.TradeOpenPosition;
import com.zenretor.djs.app.activity.trade.TradeTableDetail;
import com.zenretor.djs.app.activity.trade.TradeHallPage;
import com.zenretor.djs.app.activity.trade.TradePositionPage;
import com.zenretor.djs.app.fragment.QuickTradePopupTest;
import com.zenretor.djs.app.fragment.ViewPagerBar;
import com.zenretor.djs.app.view.QuoteTitleView;
import com.lorsaren.market.warning.QuoteEarlyWarning;
import com.zenretor.djs.protocol.trade.TradeProduct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TradeFlowTest {
    /** Trade logged out, the risk tip not yet agreed and, as in a new process, no trade activity resumed. */
    @org.junit.Before
    @org.junit.After
    public void loggedOut() {
        // Running after each test as well as before keeps a failing test's login from reaching the
        // next one.
        AppConfig.tradeLoggedIn = false;
        com.lorsaren.util.ActivityDispatcher.activity = null;
        AppState.riskTipFlag = AppState.riskConfirmFlag = 0;
    }

    /** From the start through the guide and a quote login to the main screen. */
    static QuoteActivity quoteScreen() {
        // Uses LoginFlowTest's start screen and login, so a failure there stops every test built
        // on this helper.
        return LoginFlowTest.login(LoginFlowTest.loginScreen(), "10001", "888888");
    }

    /**
     * Works on any activity holding these ids, both the trade form inside the 交易 tab and
     * TradeLoginActivity. It only clicks, so callers wait for the outcome themselves.
     */
    static void login(Activity a, String password) {
        ((EditText) a.findViewById(R.id.loginName)).setText("10001");
        ((EditText) a.findViewById(R.id.loginPwd)).setText(password);
        a.findViewById(R.id.btnLogin).performClick();
    }

    static void tradeTab(QuoteActivity quote) {
        quote.findViewById(R.id.trade_id).performClick();
        // The tab is ready once its password field exists in the view tree.
        waitRunning("trade login form", () -> quote.findViewById(R.id.loginPwd) != null);
    }

    /** The main screen with its 交易 tab logged in to trade and showing the hall. */
    static QuoteActivity hall() {
        QuoteActivity quote = quoteScreen();
        tradeTab(quote);
        login(quote, "888888");
        // The hall counts as shown once the product name 黄金T+D appears anywhere on screen.
        waitRunning("hall", () -> shown(quote).contains("黄金T+D"));
        return quote;
    }

    /** The session ended and the 交易 tab shows the trade login, as for a user not logged in to trade. */
    static void loggedOutTab(QuoteActivity quote) {
        // The login flag must already be cleared; only the tab's views may still be changing, so
        // only that part is waited for.
        assertTrue(!AppConfig.tradeLoggedIn);
        waitRunning("trade login in the tab", () -> quote.findViewById(R.id.loginPwd) != null && quote.findViewById(R.id.loginPwd).isShown()
                && !shown(quote).contains("黄金T+D"));
    }

    static String shown(Activity a) {
        // Joins the texts under the activity's decor view; most waits run contains checks on this
        // text.
        return AppHarness.texts(a.getWindow().getDecorView());
    }

    /** Long-presses a quote row and taps a button of the quick-trade popup. */
    static void popup(QuoteActivity quote, int button) {
        // More than three rows must be laid out before QuickTradePopupTest can long-press one and
        // return its popup.
        waitRunning("quote rows", () -> QuoteActivityTest.list(quote).getChildCount() > 3);
        QuickTradePopupTest.longPress(quote).getContentView().findViewById(button).performClick();
    }

    @Test
    public void tradeTabLoginShowsErrorThenHall() {
        QuoteActivity quote = quoteScreen();
        tradeTab(quote);
        // The link in the risk hint is a ClickableSpan, so its onClick is called directly; it must
        // open RiskTipActivity showing the disclosure.
        android.widget.TextView risk = (android.widget.TextView) quote.findViewById(R.id.tv_risk_hint);
        ((android.text.Spanned) risk.getText()).getSpans(0, risk.length(), android.text.style.ClickableSpan.class)[0].onClick(risk);
        assertTrue(shown(AppHarness.follow(quote, RiskTipActivity.class)).contains("风险揭示书"));
        quote.findViewById(R.id.loginSpinnerServer).performClick();
        // The server picker is started for a result and must list exactly one server.
        android.content.Intent choose = shadowOf(quote).getNextStartedActivityForResult().intent;
        assertEquals("[交易主站]", choose.getStringArrayListExtra("serverNameArray").toString());
        // Robolectric does not deliver results by itself, so the chosen name is handed back as the
        // picker would.
        shadowOf(quote).receiveResult(choose, Activity.RESULT_OK, new android.content.Intent().putExtra("selectName", "交易主站"));
        // A wrong password must show the error first and leave the form usable for a second try.
        login(quote, "1");
        waitRunning("error", () -> shown(quote).contains("交易密码错误"));
        login(quote, "888888");
        // Both the product and the account balance must be on screen before the login flag is
        // checked.
        waitRunning("hall", () -> shown(quote).contains("黄金T+D") && shown(quote).contains("1000000.00"));
        assertTrue(AppConfig.tradeLoggedIn);
        quote.findViewById(R.id.layout_account_profile).performClick();
        String account = shown(AppHarness.follow(quote, TradeTableDetail.class));
        // The message carries the page text, so a failure shows what the account page held.
        assertTrue(account, account.contains("我的账户") && account.contains("当前余额\n1000000.00"));
    }

    @Test
    public void loginElsewhereShowsExpiredDialogThenTradeLogin() {
        QuoteActivity quote = hall();
        // The fake server pushes a function 401 packet carrying the test login's values. The next
        // request, made by tapping 委托查询, is then expected to meet an expired session.
        AppHarness.server().answer("{\"publicHeader_fun\":\"401\",\"publicBody_Data\":[{\"first\":\"10001\",\"second\":\"888888\"}]}");
        tab(quote, "委托查询");
        waitRunning("expired", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        android.app.AlertDialog expired = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("交易登录已超时，请重新登录", shadowOf(expired).getMessage().toString());
        expired.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work that the dialog button posted to the main looper before the tab is
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        loggedOutTab(quote);
    }

    @Test
    public void tabHallTitleButtonsAndWarningAfterTabLogin() {
        QuoteActivity quote = hall();
        View title = find(quote.getWindow().getDecorView(), QuoteTitleView.class);
        TradeHallPage hall = find(quote.getWindow().getDecorView(), TradeHallPage.class);
        // Reads the hall's private account field by reflection and waits until it is filled.
        waitRunning("account", () -> SymbolDetailActivityTest.field(hall, "account") != null);
        Object account = SymbolDetailActivityTest.field(hall, "account");
        title.findViewById(R.id.refresh_id).performClick();
        // Refresh must replace the object, so the check compares identity, not content.
        waitRunning("account asked again", () -> SymbolDetailActivityTest.field(hall, "account") != account);
        // 预警 from the quote tab's popup after the tab's trade login opens the warning page
        quote.findViewById(R.id.quote_id).performClick();
        popup(quote, R.id.fBtnWarning);
        AppHarness.follow(quote, QuoteEarlyWarning.class);
        // the settings button's 退出交易 ends the session and the tab shows the trade login
        quote.findViewById(R.id.trade_id).performClick();
        // On the trade tab, this title button opens TradeSettingActivity.
        title.findViewById(R.id.search_id).performClick();
        TradeSettingActivity setting = AppHarness.follow(quote, TradeSettingActivity.class);
        find(setting.getWindow().getDecorView(), android.widget.Button.class).performClick();
        // The settings result is relayed by hand to the quote screen, which must then end the
        // trade session.
        shadowOf(quote).receiveResult(shadowOf(quote).getNextStartedActivityForResult().intent,
                shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        loggedOutTab(quote);
    }

    @Test
    public void hallBuyPlacesOrderListedByQueries() {
        QuoteActivity quote = hall();
        // The hall's buy price button opens the order screen for 黄金T+D.
        quote.findViewById(R.id.orderbtnBuyPrice).performClick();
        TradeOpenPosition open = AppHarness.follow(quote, TradeOpenPosition.class);
        assertTrue(shown(open).contains("黄金T+D 买入"));
        View amount = open.findViewById(R.id.oas_market_amount);
        EditText value = (EditText) amount.findViewById(R.id.et_value);
        // A lone "." must not break the stepper: one add still yields "1.0".
        value.setText(".");
        amount.findViewById(R.id.btn_add).performClick();
        assertEquals("1.0", value.getText().toString());
        // The sub undoes the add, so the order that follows is refused with 委托数量错误.
        amount.findViewById(R.id.btn_sub).performClick();
        open.findViewById(R.id.btnOpenPosition).performClick();
        waitRunning("amount refused", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("委托数量错误", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // After two adds the order is accepted, which closes the screen and shows a toast.
        amount.findViewById(R.id.btn_add).performClick();
        amount.findViewById(R.id.btn_add).performClick();
        open.findViewById(R.id.btnOpenPosition).performClick();
        waitRunning("order answered", open::isFinishing);
        assertEquals("委托成功", ShadowToast.getTextOfLatestToast());
        // The same order must then appear in each query tab: as 买入 among entrusts, as 已成交 among
        // deals, and as a 多 position, which also shows in the summary.
        tab(quote, "委托查询");
        waitRunning("entrusts", () -> texts(quote, QueryEntrustPage.class).contains("买入"));
        tab(quote, "成交查询");
        waitRunning("deals", () -> texts(quote, QueryDealPage.class).contains("已成交"));
        tab(quote, "持仓");
        waitRunning("positions", () -> texts(quote, TradePositionPage.class).contains("多"));
        quote.findViewById(R.id.rb_position_summary).performClick();
        waitRunning("summary", () -> AppHarness.texts(quote.findViewById(R.id.tlv_position_summary)).contains("黄金T+D"));
    }

    @Test
    public void quickSellFromDetailLogsInAndSubmits() throws InterruptedException {
        QuoteActivity quote = quoteScreen();
        ListView lv = (ListView) quote.findViewById(R.id.lvTaxis);
        waitRunning("quote rows", () -> lv.getChildCount() > 3);
        // The fourth visible row (index 3) opens its symbol detail.
        lv.performItemClick(lv.getChildAt(3), 3, 0);
        SymbolDetailActivity detail = AppHarness.follow(quote, SymbolDetailActivity.class);
        detail.findViewById(R.id.sell_id).performClick();
        // Selling without a trade login first asks for one, then goes on to FastTrade.
        TradeLoginActivity login = AppHarness.follow(detail, TradeLoginActivity.class);
        login(login, "888888");
        waitRunning("fast trade", () -> shadowOf(login).peekNextStartedActivity() != null);
        FastTrade fast = AppHarness.follow(login, FastTrade.class);
        EditText price = (EditText) fast.findViewById(R.id.etQPrice), amount = (EditText) fast.findViewById(R.id.etQAmount);
        // The price field is filled later; an all-digit price marks it as ready.
        waitRunning("default price", () -> price.getText().toString().matches("[0-9]+"));
        assertTrue(shown(fast).contains("白银T+D 卖出"));
        // 对手价 of a sell: the best bid of the quote the screen holds, not its last price
        TradeProduct held = (TradeProduct) SymbolDetailActivityTest.field(fast, "quote");
        assertEquals(held.sellPrice, price.getText().toString());
        // Bid and last must differ, or the previous check could not tell them apart.
        assertTrue(!held.sellPrice.equals(held.newPrice));
        int last = Integer.parseInt(price.getText().toString());
        // The price steps by 1 here. The following dec returns it to last, which the confirmation
        // must show.
        fast.findViewById(R.id.btnQPriceInc).performClick();
        assertEquals(String.valueOf(last + 1), price.getText().toString());
        fast.findViewById(R.id.btnQPriceDec).performClick();
        // Two decrements end at "0"; the increment after them sets the amount the order is sent
        // with.
        fast.findViewById(R.id.btnQAmountDec).performClick();
        fast.findViewById(R.id.btnQAmountDec).performClick();
        assertEquals("0", amount.getText().toString());
        fast.findViewById(R.id.btnQAmountInc).performClick();
        fast.findViewById(R.id.btnQOrder).performClick();
        android.app.AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The confirmation dialog exists straight after the order click and begins with name, side
        // and price.
        assertTrue(shadowOf(confirm).getMessage().toString().startsWith("白银T+D 卖出\n价格: " + last));
        Thread.sleep(600); // no fast click: DialogUtil.isFastClick reads the real clock
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // A different latest dialog means the server answered.
        waitRunning("answer", () -> ShadowAlertDialog.getLatestAlertDialog() != confirm);
        assertEquals("委托成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void conditionOrderAsksRiskThenLoginThenSettingsExit() {
        QuoteActivity quote = quoteScreen();
        // With the risk flags reset by loggedOut, the condition-order button first shows the risk
        // tip; agreeing there lets the second press reach the trade login.
        popup(quote, R.id.fBtnConditionOrder);
        RiskTipActivity risk = AppHarness.follow(quote, RiskTipActivity.class);
        find(risk.getWindow().getDecorView(), android.widget.Button.class).performClick();
        popup(quote, R.id.fBtnConditionOrder);
        TradeLoginActivity login = AppHarness.follow(quote, TradeLoginActivity.class);
        login(login, "888888");
        waitRunning("trade screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        TradeActivity trade = AppHarness.follow(login, TradeActivity.class);
        ViewPagerBar bar = find(trade.getWindow().getDecorView(), ViewPagerBar.class);
        // After login, the trade screen opens on its fifth page, index 4.
        assertEquals(4, bar.getViewPager().getCurrentItem());
        trade.findViewById(R.id.setting_id).performClick();
        TradeSettingActivity setting = AppHarness.follow(trade, TradeSettingActivity.class);
        find(setting.getWindow().getDecorView(), android.widget.Button.class).performClick();
        // The exit result is relayed to TradeActivity, which must then start the trade login and
        // finish.
        shadowOf(trade).receiveResult(shadowOf(trade).getNextStartedActivityForResult().intent,
                shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        AppHarness.follow(trade, TradeLoginActivity.class);
        assertTrue(trade.isFinishing());
    }

    /** Taps the trade tab of that title. */
    static void tab(Activity a, String title) {
        // Taps the first TextView whose text equals the title exactly.
        find(a.getWindow().getDecorView(), android.widget.TextView.class, v -> v.getText().toString().equals(title)).performClick();
    }

    static String texts(Activity a, Class<? extends View> page) {
        View v = find(a.getWindow().getDecorView(), page);
        // An absent page gives "", so the callers' contains checks stay false until the page
        // exists.
        return v == null ? "" : AppHarness.texts(v);
    }
}
