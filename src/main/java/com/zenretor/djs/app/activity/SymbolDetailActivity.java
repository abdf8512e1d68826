/*
 * Shows one commodity's detail screen: a ViewPager that cycles through a trend page, a K-line page
 * and an information page, with a title bar, a toolbar and a page indicator above it. onCreate
 * reads the commodity list and the current StockRow from the launching Intent, builds the three
 * fragments, primes them with the current quote, and parks the pager at item 300 so the user can
 * swipe either way and wrap around. Title and toolbar actions arrive through onAction and
 * onMenuAction, which step to the previous or next commodity, toggle the favorite kept in
 * SelfStockPrefs, or open the trade, F10, tick-detail, share and offset-setting screens.
 * currentCommodity is the shared state that every refresh reads, and the visible fragment is
 * always worked out as the pager item modulo 3.
 */
package com.zenretor.djs.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.garsanex.kline.model.StockCode;
import com.garsanex.kline.model.StockQuote;
import com.common.DialogUtil;
import com.util.RefreshTimer;
import com.zenretor.djs.app.adapter.LoopFragmentPagerAdapter;
import com.zenretor.djs.app.fragment.BaseFragment;
import com.zenretor.djs.app.fragment.InformationFragment;
import com.zenretor.djs.app.view.StockRow;
import com.zenretor.djs.core.config.SelfStockPrefs;
import com.zenretor.djs.quote.model.MarketData;
import com.zenretor.djs.quote.model.QuoteSnapshot;
import com.zenretor.djs.quote.model.StockInfo;
import com.lorsaren.dianzheng.R;
import com.lorsaren.fragment.impl.KLineFragment;
import com.zenretor.djs.app.view.SymbolDetailAction;
import com.zenretor.djs.app.fragment.QuickTradePopup;
import com.lorsaren.fragment.impl.TrendFragment;
import com.zenretor.djs.app.view.ChangePageFlag;
import com.lorsaren.market.KlineAveragePriceOffsetSettingActivity;
import com.lorsaren.market.MarketState;
import com.zenretor.djs.app.view.SymbolMarker;
import com.lorsaren.market.MessageListener;
import com.zenretor.djs.app.view.SymbolDetailMenuView;
import com.zenretor.djs.app.view.SymbolDetailTitleView;
import com.lorsaren.util.TradeNavigator;
import com.zenretor.api.util.AppConfig;
import com.lorsaren.wxapi.SharePopup;
import common.util.AccountCodec;
import com.zenretor.djs.log.Logger2;
import lib.service.quote.QuoteService;
import lib.service.stats.AnalyticsTracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 功能：行情分时k线Activity
 * ViewPager使用了左右循环Fragment的Adapter（LoopFragmentPagerAdapter），
 * 在分时、K线、资讯3个Fragment之间循环切换。
 **/
public class SymbolDetailActivity extends com.lorsaren.AbstractActivity implements
        ViewPager.OnPageChangeListener, SymbolDetailAction, SymbolMarker,
        MessageListener {
    private SymbolDetailTitleView titleView;
    private SymbolDetailMenuView menuView;
    private ChangePageFlag changePageFlag;
    private RefreshTimer marketRefreshTimer = new RefreshTimer(650L);
    private MarketState marketState = new MarketState();
    /**
     * Commodities the user can step through with previous/next; read from the commodityList extra,
     * and each item is cast to StockRow by switchToPrevious and switchToNext.
     */
    private List commodityList;
    private boolean canNotSwitch = false;
    /**
     * Set from the entranceTrendType extra in onNewIntent, with 0 when that extra is absent.
     */
    private int entranceType = 0;
    /**
     * Share popup last opened from action 110; onKeyDown dismisses it on back and clears it.
     */
    private SharePopup sharePopup;

    {
        System.out.println("-------SymbolDetailActivity create-------");
    }

    public SymbolDetailActivity() {

    }

    private ViewPager viewPager;
    private LoopFragmentPagerAdapter pagerAdapter;
    /**
     * Holds the pages in pager order (0 trend, 1 K-line, 2 information); currentFragment and
     * onPageSelected both depend on this order through position % 3.
     */
    private ArrayList fragments;
    /**
     * Commodity on screen; switchToPrevious and switchToNext replace it, and every refresh, menu
     * and favorite check reads it.
     */
    private StockRow currentCommodity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.info("SymbolDetailActivity", "onCreate()");
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_symbol_detail);
        // 导航条
        titleView = (SymbolDetailTitleView) findViewById(R.id.title_layout_id);
        titleView.setPageType(33792);
        titleView.setActionListener(this);
        // 工具栏
        menuView = (SymbolDetailMenuView) findViewById(R.id.menu_layout_id);
        menuView.setActionListener(this);
        // 页面标记
        changePageFlag = (ChangePageFlag) findViewById(R.id.page_layout_id);
        changePageFlag.selectTrend();

        viewPager = (ViewPager) findViewById(R.id.container_layout_id);
        Intent intent = getIntent();
        commodityList = (List) intent.getSerializableExtra("commodityList");
        currentCommodity = (StockRow) intent
                .getSerializableExtra("current_data");
        // The current_data extra must be present, otherwise this first use of currentCommodity
        // throws a NullPointerException.
        titleView.setTitle(currentCommodity.getCode());

        QuoteSnapshot data = currentCommodity.getQuote();
        fragments = new ArrayList<BaseFragment>();

        TrendFragment ufr2 = new TrendFragment(this);
        KLineFragment klfragment = new KLineFragment(this);
        InformationFragment informationFragment = new InformationFragment();

        // Every page gets the same quote before the pager attaches it, so whichever page shows
        // first already has data; only the K-line page also gets the market info here.
        ufr2.onQuoteUpdate(data);
        klfragment.onQuoteUpdate(data);
        klfragment.onStockUpdate(MarketData.marketsByCode.get(data.marketCode));
        informationFragment.onQuoteUpdate(data);

        // For code X and market M the information page loads the f10_url resource followed by
        // linkzx/?code=X&market=M.
        String url = getString(R.string.f10_url) + "linkzx/?code=" + data.code
                + "&market=" + data.marketCode;
        informationFragment.setUrl(url);


        fragments.add(ufr2);
        fragments.add(klfragment);
        fragments.add(informationFragment);
        pagerAdapter = new LoopFragmentPagerAdapter(getSupportFragmentManager(), fragments);

        viewPager.setAdapter(pagerAdapter);
        // 300 is divisible by 3, so the pager opens on index 0 (trend) and the user has 300 pages
        // of room to swipe left before reaching position 0.
        viewPager.setCurrentItem(300);
        // The listener is attached after the initial jump to 300, so that jump does not go through
        // onPageSelected; initFragmentView does the first-page setup instead.
        viewPager.setOnPageChangeListener(this);

        // These three steps need currentCommodity, menuView and the pager adapter, all of which
        // are set above.
        updateFavoriteState();// 收藏状态标记
        updateMenuByMarket();// 根据市场切换买卖按钮
        initFragmentView();// 初始化fragment页面显示
    }

    /**
     * Sends a quote request for the single market and code carried in the intent extras and
     * returns true; any exception returns false. A missing or non-numeric market extra makes
     * Short.parseShort throw, for example. The title is refreshed from currentCommodity, not from
     * the requested code.
     */
    private boolean handleWarningIntent(Intent intent) {
        try {
            String market = intent.getStringExtra("market");
            String code = intent.getStringExtra("code");

            // request Quote server
            StockCode code2[] = new StockCode[1];
            code2[0] = new StockCode();
            code2[0].market = Short.parseShort(market);
            code2[0].encodedCode = AccountCodec.encodeCode(code);

            StockQuote request = new StockQuote();
            request.header.codes.add(code2[0]);

            String requestTag = "only market and code from warning/notification plugin.";
            QuoteService.getInstance().requestQuote(request, requestTag);

            refreshTitle();
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String tag = intent.getStringExtra("tag");
        entranceType = intent.getIntExtra("entranceTrendType",
                0);

        if (tag != null) {
            if (!handleWarningIntent(intent)) {
                initFragmentView();
            }
            Logger2.info("SymbolDetailActivity", ".onNewIntent() tag:" + tag);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger2.info("SymbolDetailActivity", "onRestart()");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger2.info("SymbolDetailActivity", "onStart()");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger2.info("SymbolDetailActivity", "onResume()");
        // Runs again on every resume, so buy and sell buttons follow the commodity even after
        // returning from another screen.
        updateMenuByMarket();// 根据市场切换买卖按钮

        int currentPageType = currentFragment().getPageType();
        refreshTitle();
    }

    @Override
    protected void onPause() {
        Logger2.info("SymbolDetailActivity", "onPause()");
        // Records the visible fragment in shared AppConfig state; onDestroy clears it again.
        AppConfig.pausedFragment = currentFragment();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger2.info("SymbolDetailActivity", "onStop()");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger2.info("SymbolDetailActivity", "onDestroy()");
        AppConfig.pausedFragment = null;
    }

    @Override
    public void onPageSelected(int position) {
        BaseFragment fragment = currentFragment();
        // Set before branching; the K-line branch sets it again after the fragment has taken the
        // new period and quote.
        titleView.setPageType(fragment.getPageType());

        if (position % 3 == 0) {
            changePageFlag.selectTrend();
            fragment.onMessage(2503, null);
        } else if (position % 3 == 1) {
            changePageFlag.selectKLine();
            BaseFragment fragment2 = currentFragment();
            QuoteSnapshot quote = currentCommodity.getQuote();
            if (fragment2 instanceof KLineFragment) {
                ((KLineFragment) fragment2).setPeriod("5");
            }
            fragment2.onStockUpdate(MarketData
                    .marketsByCode.get(quote.marketCode));
            fragment2.onQuoteUpdate(quote);
            titleView.setPageType(fragment2.getPageType());
            changePageFlag.selectKLine();
        } else {
            changePageFlag.selectInfo();
            refreshCurrentFragment();
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_DRAGGING:
                currentFragment().getPageType();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onAction(int type) {
        Logger2.debug("SymbolDetailActivity", "类型[" + type + "]");
        switch (type) {
            case 100:
                if (!currentFragment().needsRefresh()) {
                    finish();
                }
                break;
            case 101:
                // Trading opens only when no blocking dialog is up and the test_switch string
                // resource is not "1".
                if (!DialogUtil.isBlocked()
                        && !(getResources().getText(R.string.test_switch).toString().equals("1"))) {
                    TradeNavigator.getInstance().handleAction(this,
                            400);
                }
                break;
            case 103:
                switchToPrevious();
                break;
            case 105:
                switchToNext();
                break;
            case 106:
                BaseFragment fragment = currentFragment();
                if (fragment.getPageType() == 28928) {
                    fragment.onMessage(4503, null);
                } else {
                    fragment.onMessage(2501, null);
                }
                break;
            case 108: // 成交明细
                Intent intent1 = new Intent(this, TickDealDetailActivity.class);
                intent1.putExtra("current_data", currentCommodity.getQuote());
                // The name is stored as UTF-16LE bytes in the shared MarketDataCache before the
                // activity starts, because TickDealDetailActivity takes its title from those
                // bytes.
                com.zenretor.djs.app.view.MarketDataCache.getInstance().getQuoteData().meta.name = currentCommodity.getQuote().name
                        .getBytes(java.nio.charset.StandardCharsets.UTF_16LE);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
                slideInFromLeft();
                break;
            case 109: // F10-x信息
                QuoteSnapshot quote = currentCommodity.getQuote();
                String marketCode0 = quote.marketCode;
                String stockCode = quote.code;
                String stockName = quote.name;

                // 用户操作行为统计
                String info = "";
                AnalyticsTracker.getInstance().trackEvent(info);

                // F10-x查询
                Intent intent3 = new Intent(this, InfoContentActivity.class);
                // Market and code are trimmed and the code is lowercased with Locale.CHINA, so a
                // code " ABC " becomes "abc" in the F10 URL.
                String marketCode = marketCode0.trim();
                String code9 = stockCode.trim();
                code9 = code9.toLowerCase(Locale.CHINA);
                String url3 = getString(R.string.f10_url) + "F10/?code=" + code9 + "&market=" + marketCode;
                intent3.putExtra("Title", "F10-" + stockName);
                intent3.putExtra("Url", url3);
                startActivity(intent3);
                slideInFromLeft();
                break;
            case 110: // 分享
                StockQuote stockQuote = QuoteService.getInstance()
                        .getLastQuote();
                SharePopup popup = new SharePopup(this);
                String title = AccountCodec.decodeCode(stockQuote.header.code).trim();
                byte precision = stockQuote.header.precision;
                // The reference price is the previous close, or the open when the previous close
                // is 0.
                float referPrice = (stockQuote.preClose == 0 ? stockQuote.open
                        : stockQuote.preClose);
                // substring(1) drops the first character that formatPrice returns.
                String priceStr = AccountCodec.formatPrice(stockQuote.lastPrice,
                        referPrice, precision).substring(1);
                // Change percent = (last - reference) / reference * 100 to two decimals; last 10.5
                // against reference 10 gives 5, and the branch below adds a leading "+".
                String buffStr = AccountCodec.formatDecimal((stockQuote.lastPrice - referPrice)
                        / referPrice * 100, 2);
                if ((stockQuote.lastPrice - referPrice) > 0) {
                    buffStr = "+" + buffStr;
                } else if ((stockQuote.lastPrice - referPrice) == 0) {
                    buffStr = " -";
                }
                // A zero last price or zero reference replaces whatever the division produced with
                // " -", and detailStr then shows that as "0.00".
                if (stockQuote.lastPrice == 0 || referPrice == 0) {
                    buffStr = " -";
                }
                String detailStr = "最新价：" + priceStr + "\n" + "涨跌幅："
                        + (buffStr.trim().equals("-") ? "0.00" : buffStr) + "%";
                String dateStr = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                        Locale.CHINA).format(new Date());
                popup.show(menuView, title, detailStr, dateStr);
                // Kept so the back key can dismiss this popup before leaving the screen.
                sharePopup = popup;
                break;
            case 111: // 均价偏移量设置
                Intent intent2 = new Intent(this,
                        KlineAveragePriceOffsetSettingActivity.class);
                // Request code 8026 is matched in onActivityResult to apply the returned offset.
                startActivityForResult(intent2,
                        8026);
                slideInFromLeft();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onMenuAction(int action) {
        switch (action) {
            case 203:
                if (!DialogUtil.isBlocked()) {
                    QuickTradePopup buyClickListener = new QuickTradePopup(
                            this, null, currentCommodity);
                    // A throwaway View carrying the quick-buy button's id is passed to onClick in
                    // place of a real tap on that button.
                    View view = new View(this);
                    view.setId(R.id.fBtnQuickBuy);
                    buyClickListener.onClick(view);
                }
                break;
            case 202:
                if (!DialogUtil.isBlocked()) {
                    QuickTradePopup sellClickListener = new QuickTradePopup(
                            this, null, currentCommodity);
                    View view = new View(this);
                    view.setId(R.id.fBtnQuickSell);
                    sellClickListener.onClick(view);
                }
                break;
            case 201:
                // A saved entry matches when its "code" equals getLabel() and its "marketCode"
                // equals getName(); each entry must hold both keys, or equals is called on null.
                ArrayList list = SelfStockPrefs.getInstance(this).getStocks();
                ArrayList list4Add = new ArrayList();
                HashMap map = null;
                boolean needRemove = false;
                for (int i = 0; i < list.size(); i++) {
                    map = (HashMap) list.get(i);
                    String labelInList = (String) map.get("code");
                    String nameInList = (String) map.get("marketCode");
                    String labelInCurrent = currentCommodity.getLabel();
                    String nameInCurrent = currentCommodity.getName();
                    if (labelInList.equals(labelInCurrent)
                            && nameInList.equals(nameInCurrent)) {
                        needRemove = true;
                        break;
                    } else {
                        map = null;
                    }
                }
                if (needRemove) {
                    menuView.clearFavorite();
                    SelfStockPrefs.getInstance(SymbolDetailActivity.this)
                            .removeStock(currentCommodity.getName(),
                                    currentCommodity.getLabel());
                } else {
                    // New entries use the same key mapping the scan reads: "marketCode" takes
                    // getName(), "code" takes getLabel() and "name" takes getCode().
                    map = new HashMap();
                    map.put("marketCode", currentCommodity.getName());
                    map.put("code", currentCommodity.getLabel());
                    map.put("name", currentCommodity.getCode());
                    list4Add.add(map);
                    menuView.setFavorite();
                    SelfStockPrefs.getInstance(SymbolDetailActivity.this).saveStocks(list4Add);
                }
                break;
            default:
                break;
        }
    }

    /**
     * MarketData.marketsByCode must hold an entry for this market code. Buy and sell are enabled only
     * for the one market name tested here.
     */
    private void updateMenuByMarket() {
        String marketCode = currentCommodity.getName();
        StockInfo stockInfo = MarketData.marketsByCode.get(marketCode);
        if (stockInfo.name.equals("新华大宗")) {
            menuView.setBuyEnabled(true);
            menuView.setSellEnabled(true);
        } else {
            menuView.setBuyEnabled(false);
            menuView.setSellEnabled(false);
        }
    }

    /**
     * Jumps back to item 300 (trend), feeds that page the current quote and market info, calls
     * onPageShow, then syncs the title page type and the indicator.
     */
    private void initFragmentView() {
        viewPager.setCurrentItem(300);
        BaseFragment fragment = currentFragment();

        QuoteSnapshot quote = currentCommodity.getQuote();
        fragment.onQuoteUpdate(quote);
        String marketCode = quote.marketCode;
        fragment.onStockUpdate(MarketData.marketsByCode
                .get(marketCode));
        fragment.onPageShow();

        titleView.setPageType(fragment.getPageType());
        changePageFlag.selectTrend();
    }

    /**
     * Uses the same matching rule as the favorite toggle in onMenuAction, so the star reflects
     * whether that toggle would remove or add.
     */
    private void updateFavoriteState() {
        ArrayList list = SelfStockPrefs.getInstance(this).getStocks();
        HashMap map = null;
        boolean contained = false;
        for (int i = 0; i < list.size(); i++) {
            map = (HashMap) list.get(i);
            String labelInList = (String) map.get("code");
            String nameInList = (String) map.get("marketCode");
            String labelInCurrent = currentCommodity.getLabel();
            String nameInCurrent = currentCommodity.getName();
            if (labelInList.equals(labelInCurrent)
                    && nameInList.equals(nameInCurrent)) {
                contained = true;
                break;
            } else {
                map = null;
            }
        }
        if (contained) {
            menuView.setFavorite();
        } else {
            menuView.clearFavorite();
        }
    }

    private void refreshTitle() {
        titleView.setTitle(currentCommodity.getCode());
    }

    /**
     * Finds the current commodity by label and takes the entry before it, wrapping from the first
     * to the last: with three items, index 0 moves to index 2. If no label matches, the commodity
     * stays the same, but the menu and favorite are still refreshed below.
     */
    private void switchToPrevious() {
        StockRow previous = null;
        for (int i = 0; i < commodityList.size(); i++) {
            StockRow tableDate = (StockRow) commodityList.get(i);
            String name1 = currentCommodity.getLabel();
            String name2 = tableDate.getLabel();
            if (name1.equals(name2)) {
                int index = i;
                if (index == 0) {
                    previous = (StockRow) commodityList.get(commodityList
                            .size() - 1);
                } else {
                    index--;
                    previous = (StockRow) commodityList.get(index);
                }
                break;
            }
        }

        if (previous != null) {
            currentCommodity = previous;
            titleView.setTitle(currentCommodity.getCode());
            BaseFragment fragment = currentFragment();
            QuoteSnapshot quote = currentCommodity.getQuote();
            // Overwrites the quote's name with getCode() on the quote object held by the row, so
            // the pages show that text as the name.
            quote.name = currentCommodity.getCode();

            String marketCode = quote.marketCode;
            fragment.onStockUpdate(MarketData.marketsByCode
                    .get(marketCode));
            fragment.onQuoteUpdate(quote);
            fragment.onPageShow();
            titleView.setPageType(fragment.getPageType());
        }
        // Runs whether or not the commodity changed.
        int currentPageType = currentFragment().getPageType();
        handleFragmentType(currentPageType);
    }

    /**
     * Finds the current commodity by label and takes the entry after it, wrapping from the last to
     * the first: with three items, index 2 moves to index 0.
     */
    private void switchToNext() {
        StockRow next = null;
        for (int i = 0; i < commodityList.size(); i++) {
            StockRow tableDate = (StockRow) commodityList.get(i);
            String name1 = currentCommodity.getLabel();
            String name2 = tableDate.getLabel();
            if (name1.equals(name2)) {
                int index = i;
                if (index == commodityList.size() - 1) {
                    next = (StockRow) commodityList.get(0);
                } else {
                    next = (StockRow) commodityList.get(index + 1);
                }
                break;
            }
        }

        if (next != null) {
            currentCommodity = next;
            titleView.setTitle(currentCommodity.getCode());
            BaseFragment fragment = currentFragment();
            QuoteSnapshot quote = currentCommodity.getQuote();
            quote.name = currentCommodity.getCode();
            String marketCode = quote.marketCode;

            fragment.onStockUpdate(MarketData.marketsByCode
                    .get(marketCode));
            fragment.onQuoteUpdate(quote);
            fragment.onPageShow();
            titleView.setPageType(fragment.getPageType());
        }

        int currentPageType = currentFragment().getPageType();
        handleFragmentType(currentPageType);
    }

    /**
     * Refreshes buy/sell and favorite state for the commodity now shown, then re-feeds a page of
     * type 28928 at once, or posts a SymbolDetailEmptyTask 200 ms later for a page of type 35072.
     */
    private void handleFragmentType(int currentPageType) {
        updateMenuByMarket();// 根据市场切换买卖按钮
        updateFavoriteState();// 收藏状态标记
        switch (currentPageType) {
            case 28928:
                refreshCurrentFragment();
                break;
            case 35072:
                getHandler().postDelayed(new SymbolDetailEmptyTask(this), 200L);
                break;
            default:
                break;
        }
    }

    /**
     * 获取当前页
     */
    private BaseFragment currentFragment() {
        // Maps the endless pager item onto the three fragments: item 301 gives 301 % 3 = 1, the
        // K-line page.
        return (BaseFragment) pagerAdapter.getFragment(viewPager
                .getCurrentItem() % 3);
    }

    /**
     * 刷新当前页
     * 切换商品，信息页
     */
    private void refreshCurrentFragment() {
        // Re-feeds the visible page with the current quote and market info, and marks the
        // information tab in the indicator.
        BaseFragment fragment = currentFragment();
        QuoteSnapshot quote = currentCommodity.getQuote();
        String marketCode = quote.marketCode;
        fragment.onStockUpdate(MarketData.marketsByCode
                .get(marketCode));
        fragment.onQuoteUpdate(quote);
        titleView.setPageType(fragment.getPageType());
        changePageFlag.selectInfo();
    }

    @Override
    public final void onMessage(Message msg) {
        BaseFragment fragment2 = currentFragment();
        fragment2.allowSwipeLeft();
        fragment2.onMessage(msg.what, null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && sharePopup != null) {
            sharePopup.dismiss();
            sharePopup = null;
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so every exit from this screen plays the slide-out animation.
        overridePendingTransition(R.anim.push_none, R.anim.push_right_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 8026) // kline均价偏移量设置
        {
            if (resultCode == RESULT_OK) {
                BaseFragment fragment = currentFragment();
                if (fragment instanceof KLineFragment)
                    ((KLineFragment) fragment).setAverageOffset(data.getIntExtra("offset", 0));
                fragment.onPageShow();
            }
        }
    }
}
