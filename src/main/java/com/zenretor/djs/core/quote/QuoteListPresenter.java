/*
 * Drives a quote list screen: it builds a list adapter for a page title, asks the server for
 * quotes, and turns the answers into rows whose five cells show price, change, percent, volume and
 * hold. Quotes are requested for saved stocks, for the rows on screen or for a market's related
 * goods. bindFrontPage keeps the page view and starts QuoteRequestThread, whose goods request is
 * answered in onResponse: placeholder rows are cached per market name and message 10 is posted.
 * Quote answers are queued in pendingLists and announced with message 20. Clicks on rows, the
 * right button and the rise/fall toggle arrive through TaxisActionListener; they open other
 * screens or change the adapter's display type.
 */
package com.zenretor.djs.core.quote;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.widget.BaseAdapter;

import com.zenretor.djs.app.activity.BaseActivity;
import com.zenretor.djs.app.activity.SymbolDetailActivity;
import com.zenretor.djs.app.activity.WholeSymbolListActivity;
import com.zenretor.djs.app.adapter.QuoteTaxisAdapter;
import com.zenretor.djs.app.adapter.TaxisActionListener;
import com.zenretor.djs.app.view.ColorScheme;
import com.zenretor.djs.app.view.StockRow;
import com.zenretor.djs.app.view.TaxisFrontPageView;
import com.zenretor.djs.core.presenter.base.BasePresenter;
import com.zenretor.djs.core.config.SelfStockPrefs;
import com.zenretor.djs.market.goods.ExtraInfo;
import com.zenretor.djs.market.goods.GoodsInfo;
import com.zenretor.djs.market.goods.GoodsInfoResponse;
import com.zenretor.djs.market.goods.GoodsTaxisInfo;
import com.zenretor.djs.market.goods.RelatedGoods;
import com.zenretor.djs.market.goods.TaxisGroupInfo;
import com.zenretor.djs.market.goods.TaxisRequest;
import com.zenretor.djs.market.goods.TaxisResponse;
import com.zenretor.djs.quote.model.MarketData;
import com.zenretor.djs.quote.model.UserSession;
import com.zenretor.djs.quote.model.QuoteSnapshot;
import com.zenretor.djs.quote.model.StockInfo;
import com.zenretor.djs.packet.base.ApiPacket;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import common.util.ActivityTracker;

public final class QuoteListPresenter extends BasePresenter implements TaxisActionListener
{
    /**
     * Single shared presenter, created and reached only through getInstance.
     */
    private static QuoteListPresenter instance;
    /**
     * Page whose list and title the other methods read; package-visible so QuoteRequestThread can
     * read the title. It stays null until bindFrontPage, and the methods that use it without a
     * check expect a page to be bound.
     */
    TaxisFrontPageView frontPageView;
    /**
     * Parallel to hotCodes: index i of both arrays describes one hot row. Both are copied from
     * UserSession each time createAdapter builds an adapter for a title other than the
     * self-selected one.
     */
    private String[] hotMarketCodes;
    private String[] hotCodes;
    /**
     * Row lists built from goods answers, keyed by market name; each goods answer for a market
     * replaces that market's list.
     */
    public HashMap cachedLists = new HashMap();
    public HashMap marketLists = new HashMap();
    /**
     * Row lists built from quote answers that are waiting to be taken off. It is a concurrent
     * queue, so the thread that delivers answers can add while another thread reads.
     */
    public Queue pendingLists = new ConcurrentLinkedQueue();
    private HashMap symbolCache = new HashMap();

    private QuoteListPresenter(BaseActivity activity)
    {
        super(activity);
    }

    /**
     * Later calls return the same instance; a non-null activity they pass replaces the kept one,
     * so messages reach the current screen. Synchronized so two threads cannot each create one.
     */
    public static synchronized QuoteListPresenter getInstance(BaseActivity activity)
    {
        if (instance == null)
            instance = new QuoteListPresenter(activity);
        else if (activity != null)
            instance.activity = activity;
        return instance;
    }

    /**
     * Fills a row's five cells from its quote; a row without a quote is left untouched. The row's
     * name is its market code, which is used to look up the market and so choose the quote mode.
     * Example in mode 0: new price 10.5 and last close 10.0 give change 0.5 and the cells 10.5,
     * 0.5 and 5.0%, each with mode 1.
     */
    public static void fillRowValues(StockRow row)
    {
        StockInfo market = (StockInfo)MarketData.marketsByCode.get(row.getName());
        QuoteSnapshot quote = row.getQuote();
        if (quote != null)
        {
            ColorScheme priceCell = new ColorScheme();
            // Float.toString gives the float's shortest decimal text, so truncating to two places
            // works on the digits as shown: 12.349 becomes 12.34 without noise from the binary
            // expansion.
            double price = new BigDecimal(Float.toString(quote.newPrice)).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
            priceCell.setPlaceholder(String.valueOf(price));
            ColorScheme changeCell = new ColorScheme();
            float newPrice = quote.newPrice;
            float lastClose = quote.lastClose;
            float lastAvg = quote.lastAvg;
            int quoteMode = ActivityTracker.getQuoteMode(market.type);
            // mode 1 measures the change against the last average price instead of the last close
            float change = newPrice - lastClose;
            if (quoteMode == 1)
                change = newPrice - lastAvg;
            double roundedChange = new BigDecimal(Float.toString(change)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            changeCell.setPlaceholder(String.valueOf(roundedChange));
            ColorScheme percentCell = new ColorScheme();
            // A percentage is only computed when last close is non-zero and, in mode 1, last
            // average is non-zero as well. Otherwise the cell shows 0.00 without a percent sign.
            if (lastClose != 0.0F && (quoteMode != 1 || lastAvg != 0.0F))
            {
                float ratio = quoteMode == 1 ? change / lastAvg : change / lastClose;
                // new BigDecimal(float) widens to the exact double value before rounding half up
                // to two places. doubleValue then drops trailing zeros, so 5.00 is shown as 5.0%.
                double percent = new BigDecimal(ratio * 100.0F).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                percentCell.setPlaceholder(percent + "%");
            }
            else
            {
                percentCell.setPlaceholder("0.00");
            }
            ColorScheme volumeCell = new ColorScheme();
            // Volume and hold are truncated to whole numbers, and a zero shows as a dash.
            int volume = new BigDecimal(quote.volume).setScale(0, BigDecimal.ROUND_DOWN).intValue();
            if (volume == 0)
                volumeCell.setPlaceholder("-");
            else
                volumeCell.setPlaceholder(String.valueOf(volume));
            ColorScheme holdCell = new ColorScheme();
            int hold = new BigDecimal(quote.hold).setScale(0, BigDecimal.ROUND_DOWN).intValue();
            if (hold == 0)
                holdCell.setPlaceholder("-");
            else
                holdCell.setPlaceholder(String.valueOf(hold));
            // Mode 1 is set for a positive change and mode 2 for a negative one; with zero change
            // the cells keep the mode a new ColorScheme starts with.
            if (change > 0.0F)
            {
                priceCell.setMode(1);
                changeCell.setMode(1);
                percentCell.setMode(1);
                volumeCell.setMode(1);
                holdCell.setMode(1);
            }
            else if (change < 0.0F)
            {
                priceCell.setMode(2);
                changeCell.setMode(2);
                percentCell.setMode(2);
                volumeCell.setMode(2);
                holdCell.setMode(2);
            }
            // A zero new price overrides the modes and texts set above: every cell gets mode 0 and
            // a dash.
            if (newPrice == 0.0F)
            {
                priceCell.setMode(0);
                changeCell.setMode(0);
                percentCell.setMode(0);
                volumeCell.setMode(0);
                holdCell.setMode(0);
                priceCell.setPlaceholder("-");
                changeCell.setPlaceholder("-");
                percentCell.setPlaceholder("-");
                volumeCell.setPlaceholder("-");
                holdCell.setPlaceholder("-");
            }
            // Cell order is price, change, percent, volume, hold; the placeholder rows in
            // createAdapter and onResponse use the same order.
            row.setCells(new ColorScheme[] { priceCell, changeCell, percentCell, volumeCell, holdCell });
        }
    }

    /**
     * Builds the adapter for a page title. The 我的自选 title gets one placeholder row per saved stock
     * and no hot block. Any other title gets hot rows from UserSession, and no quote rows are
     * added here. A null title returns null.
     */
    public final BaseAdapter createAdapter(String title)
    {
        ArrayList hotRows = null;
        QuoteTaxisAdapter adapter = null;
        int i = 0;
        if (title != null)
        {
            if (title.equals("我的自选"))
            {
                adapter = new QuoteTaxisAdapter(this.activity, this);
                ArrayList stocks = SelfStockPrefs.getInstance(this.activity).getStocks();
                for (int j = 0; j < stocks.size(); j++)
                {
                    HashMap stock = (HashMap)stocks.get(j);
                    String marketCode = (String)stock.get("marketCode");
                    String code = (String)stock.get("code");
                    String name = (String)stock.get("name");
                    // The snapshot below copies the row's getName as market code, getLabel as code
                    // and getCode as name, as the quote answers do. The same mapping is used in onResponse.
                    StockRow row = new StockRow(marketCode, name, code);
                    QuoteSnapshot quote = new QuoteSnapshot();
                    quote.marketCode = row.getName();
                    quote.code = row.getLabel();
                    quote.name = row.getCode();
                    row.setQuote(quote);
                    // Every cell starts as a dash with mode 0, the same look fillRowValues gives a
                    // quote with a zero price.
                    ColorScheme priceCell = new ColorScheme();
                    priceCell.setMode(0);
                    ColorScheme changeCell = new ColorScheme();
                    changeCell.setMode(0);
                    ColorScheme percentCell = new ColorScheme();
                    percentCell.setMode(0);
                    ColorScheme volumeCell = new ColorScheme();
                    volumeCell.setMode(0);
                    ColorScheme holdCell = new ColorScheme();
                    holdCell.setMode(0);
                    priceCell.setPlaceholder("-");
                    changeCell.setPlaceholder("-");
                    percentCell.setPlaceholder("-");
                    volumeCell.setPlaceholder("-");
                    holdCell.setPlaceholder("-");
                    row.setCells(new ColorScheme[] { priceCell, changeCell, percentCell, volumeCell, holdCell });
                    adapter.getQuoteItems().add(row);
                }
                return adapter;
            }
            adapter = new QuoteTaxisAdapter(this.activity, this);
            if ((title != null) && (!title.equals("我的自选")))
            {
                this.hotMarketCodes = UserSession.stockMarkets;
                this.hotCodes = UserSession.stockCodes;
                hotRows = new ArrayList();
                // hotCodes is read with the same index, so it must be at least as long as
                // hotMarketCodes. Hot rows get the name "-" and a quote holding only the market
                // code and the code.
                for (; i < this.hotMarketCodes.length; i++)
                {
                    StockRow row = new StockRow(this.hotMarketCodes[i], "-", this.hotCodes[i]);
                    QuoteSnapshot quote = new QuoteSnapshot();
                    quote.marketCode = this.hotMarketCodes[i];
                    quote.code = this.hotCodes[i];
                    row.setQuote(quote);
                    hotRows.add(row);
                }
            }
            adapter.setHotBlockItems(hotRows);
        }
        return adapter;
    }

    /**
     * Requests quotes for the rows the list shows. The last visible position is lowered and then
     * clamped to the quote list. Example with a hot block: visible positions 0 to 10 send the
     * three hot rows plus quote items 0 to 8, twelve rows in one request.
     */
    public final void refreshVisibleRows()
    {
        QuoteTaxisAdapter adapter = (QuoteTaxisAdapter)this.frontPageView.getListView().getQuoteAdapter();
        this.frontPageView.getTitle();
        adapter.getHotBlockItems();
        adapter.getQuoteItems();
        int i = this.frontPageView.getListView().getFirstVisiblePosition();
        int j = this.frontPageView.getListView().getLastVisiblePosition();
        // A negative first position, as before the list is laid out, falls back to the range 0 to
        // 30.
        if (i < 0)
            { i = 0; j = 30; }
        List rows = new ArrayList();
        // A non-empty hot block must hold at least three rows, because indexes 0 to 2 are read.
        // Those three rows are added and the last index is lowered by two; without a hot block it
        // is lowered by one.
        if (adapter.getHotBlockItems().size() > 0)
        {
            StockRow firstHot = (StockRow)adapter.getHotBlockItems().get(0);
            StockRow secondHot = (StockRow)adapter.getHotBlockItems().get(1);
            StockRow thirdHot = (StockRow)adapter.getHotBlockItems().get(2);
            j -= 2;
            rows.add(firstHot);
            rows.add(secondHot);
            rows.add(thirdHot);
        }
        else
        {
            j--;
        }
        List quoteItems = adapter.getQuoteItems();
        // Clamps to the last quote item; with an empty quote list j becomes -1 and no quote rows
        // are added.
        if (j > quoteItems.size() - 1)
            j = quoteItems.size() - 1;
        for (; i <= j; i++)
            rows.add((StockRow)quoteItems.get(i));
        requestQuotes(rows);
    }

    /** Pull-to-refresh: asks again for the quotes of the rows on screen. */
    public final void refresh()
    {
        refreshVisibleRows();
    }

    /** A finished pull-to-refresh: updates of the rows on screen go on. */
    public final void resume()
    {
        refreshVisibleRows();
    }

    /** The bound page is shown again: its market is subscribed anew. */
    public final void onSwipeRight()
    {
        if (this.frontPageView != null)
            bindFrontPage(this.frontPageView);
    }

    /**
     * Stops the running subscription, then opens the whole-list screen. The screen gets the market
     * named by the page title and the adapter's quote rows, and the cast expects that list to be
     * serializable.
     */
    @Override
    public final void onRightButtonClick(QuoteTaxisAdapter adapter)
    {
        cancelSubscription();
        Intent intent = new Intent(this.activity, WholeSymbolListActivity.class);
        List items = adapter.getQuoteItems();
        String title = this.frontPageView.getTitle();
        intent.putExtra("marketInfo", (StockInfo)MarketData.marketsByName.get(title));
        intent.putExtra("commodityList", (Serializable)items);
        this.activity.startActivity(intent);
    }

    /**
     * Cancels the old subscription before switching pages. frontPageView is set before the thread
     * starts because the thread reads the page's title.
     */
    public final void bindFrontPage(TaxisFrontPageView view)
    {
        cancelSubscription();
        this.frontPageView = view;
        new QuoteRequestThread(this).start();
    }

    /**
     * Opens the detail screen for a clicked row. Section 0 searches the hot rows and any other
     * section searches the quote rows. A row matches when its getCode and getName equal those of
     * the clicked row. The subscription is cancelled even when nothing matches and no screen
     * opens.
     */
    @Override
    public final void onHotBlockClick(StockRow row, int section)
    {
        int i = 0;
        cancelSubscription();
        QuoteTaxisAdapter adapter = (QuoteTaxisAdapter)this.frontPageView.getListView().getQuoteAdapter();
        List quoteItems = adapter.getQuoteItems();
        List hotItems = adapter.getHotBlockItems();
        if (section == 0)
        {
            for (int j = 0; j < hotItems.size(); j++)
            {
                StockRow candidate = (StockRow)hotItems.get(j);
                if ((candidate.getCode().equals(row.getCode())) && (candidate.getName().equals(row.getName())))
                {
                    Intent intent = new Intent(this.activity, SymbolDetailActivity.class);
                    intent.putExtra("commodityList", (Serializable)hotItems);
                    // The detail screen gets the whole section list plus the clicked row, not only
                    // the match.
                    intent.putExtra("current_data", row);
                    this.activity.startActivity(intent);
                    return;
                }
            }
            return;
        }
        for (; i < quoteItems.size(); i++)
        {
            StockRow candidate = (StockRow)quoteItems.get(i);
            if ((candidate.getCode().equals(row.getCode())) && (candidate.getName().equals(row.getName())))
            {
                Intent intent = new Intent(this.activity, SymbolDetailActivity.class);
                intent.putExtra("commodityList", (Serializable)quoteItems);
                intent.putExtra("current_data", row);
                this.activity.startActivity(intent);
                break;
            }
        }
    }

    /**
     * Sends one quote request for the given rows; a null or empty list sends nothing. All rows go
     * into one group whose name and code are fixed at 1 and 17. Each row becomes an item holding
     * its code (getLabel) and its market code (getName).
     */
    public final void requestQuotes(List rows)
    {
        if ((rows != null) && (rows.size() != 0))
        {
            TaxisRequest request = new TaxisRequest();
            TaxisGroupInfo group = new TaxisGroupInfo();
            group.name = "1";
            group.code = "17";
            for (int i = 0; i < rows.size(); i++)
            {
                StockRow row = (StockRow)rows.get(i);
                ExtraInfo item = new ExtraInfo();
                item.name = row.getLabel();
                item.code = row.getName();
                group.subItems.add(item);
            }
            request.items.add(group);
            sendRequest(request);
            return;
        }
    }

    /**
     * Same request shape as requestQuotes, built straight from the saved stocks: the item name is
     * the stock's code and the item code its market code. With no saved stocks nothing is sent.
     */
    public final void requestTopQuotes()
    {
        ArrayList stocks = SelfStockPrefs.getInstance(this.activity).getStocks();
        if (stocks.size() != 0)
        {
            // at most the first 15 self-selected stocks are requested
            int count = stocks.size() <= 15 ? stocks.size() : 15;
            TaxisRequest request = new TaxisRequest();
            TaxisGroupInfo group = new TaxisGroupInfo();
            group.name = "1";
            group.code = "17";
            for (int i = 0; i < count; i++)
            {
                ExtraInfo item = new ExtraInfo();
                item.name = ((String)((HashMap)stocks.get(i)).get("code"));
                item.code = ((String)((HashMap)stocks.get(i)).get("marketCode"));
                group.subItems.add(item);
            }
            request.items.add(group);
            sendRequest(request);
            return;
        }
    }

    @Override
    public final void onRiseFallClick(QuoteTaxisAdapter adapter)
    {
        // Toggles the adapter's display type: 0 becomes 1 and any other value becomes 0. The new
        // type is committed to preferences before the adapter is redrawn.
        int type = 0;
        SharedPreferences prefs = this.activity.getSharedPreferences(com.zenretor.djs.core.config.AppSettingsPrefs.class.getName(), Context.MODE_PRIVATE);
        // cycles the display type between 0 and 1
        int next = adapter.getSortType() + 1;
        if (next <= 1)
            type = next;
        prefs.edit().putInt("user_taxis_type", type).commit();
        adapter.setSortType(type);
        adapter.notifyDataSetChanged();
    }

    /**
     * Handles two answer types. Goods answers build placeholder rows and cache them; quote answers
     * build rows with full snapshots and queue them. A failed answer of either type is only
     * logged.
     */
    @Override
    public final void onResponse(ApiPacket packet)
    {
        int i = 0;
        this.frontPageView.getListView().getQuoteAdapter();
        if (packet instanceof GoodsInfoResponse)
        {
            // A successAns of N marks a failed answer, which is logged and dropped without a
            // message.
            if (packet.successAns.equals("N"))
            {
                System.err.println(getClass().getName() + "--商品返回包错误: successAns=" + packet.successAns + ", errorNo=" + packet.errorNo + ", errorMsg=" + packet.errorMsg);
                return;
            }
            GoodsInfoResponse goodsResponse = (GoodsInfoResponse)packet;
            if (goodsResponse.items.size() == 0)
                return;
            // Only the first goods entry is read, and its related goods become the rows.
            GoodsInfo goods = (GoodsInfo)goodsResponse.items.get(0);
            List rows = new ArrayList();
            for (int j = 0; j < goods.relatedGoods.size(); j++)
            {
                RelatedGoods related = (RelatedGoods)goods.relatedGoods.get(j);
                StockRow row = new StockRow(related.market, related.name, related.code);
                ColorScheme priceCell = new ColorScheme();
                priceCell.setMode(0);
                ColorScheme changeCell = new ColorScheme();
                changeCell.setMode(0);
                ColorScheme percentCell = new ColorScheme();
                percentCell.setMode(0);
                ColorScheme volumeCell = new ColorScheme();
                volumeCell.setMode(0);
                ColorScheme holdCell = new ColorScheme();
                holdCell.setMode(0);
                priceCell.setPlaceholder("-");
                changeCell.setPlaceholder("-");
                percentCell.setPlaceholder("-");
                volumeCell.setPlaceholder("-");
                holdCell.setPlaceholder("-");
                row.setCells(new ColorScheme[] { priceCell, changeCell, percentCell, volumeCell, holdCell });
                QuoteSnapshot quote = new QuoteSnapshot();
                quote.marketCode = row.getName();
                quote.code = row.getLabel();
                quote.name = row.getCode();
                row.setQuote(quote);
                rows.add(row);
            }
            if (rows.size() > 0)
            {
                // The list is keyed by the market name found for the first row's market code, so
                // all related goods are filed under that one market.
                String marketCode = ((StockRow)rows.get(0)).getName();
                String marketName = ((StockInfo)MarketData.marketsByCode.get(marketCode)).name;
                this.cachedLists.put(marketName, rows);
            }
            // Message 10 is sent even when no rows were built and the cache is unchanged.
            Message message = new Message();
            message.what = 10;
            this.activity.getHandler().sendMessage(message);
        }
        if (packet instanceof TaxisResponse)
        {
            if (!packet.successAns.equals("N"))
            {
                ArrayList items = ((TaxisResponse)packet).items;
                List rows = new ArrayList();
                for (; i < items.size(); i++)
                {
                    GoodsTaxisInfo info = (GoodsTaxisInfo)items.get(i);
                    StockRow row = new StockRow("", "", "");
                    row.setName(info.merch.market);
                    row.setCode(info.merch.name);
                    // A blank code leaves the label as the empty string given to the constructor.
                    if ((info.merch.code != null) && (info.merch.code.trim().length() != 0))
                        row.setLabel(info.merch.code);
                    QuoteSnapshot quote = new QuoteSnapshot();
                    // Each field is copied only when the answer carries it; a missing field keeps
                    // the value a new QuoteSnapshot starts with.
                    quote.amount = (info.amount == null ? quote.amount : info.amount.intValue());
                    quote.avgPrice = (info.avgPrice == null ? quote.avgPrice : info.avgPrice.floatValue());
                    quote.buyVolume = (info.buyVolume == null ? quote.buyVolume : info.buyVolume.floatValue());
                    quote.changeHold = (info.changeHold == null ? quote.changeHold : info.changeHold.intValue());
                    quote.curVolume = (info.curVolume == null ? quote.curVolume : info.curVolume.intValue());
                    quote.highPrice = (info.highPrice == null ? quote.highPrice : info.highPrice.floatValue());
                    quote.hold = (info.hold == null ? quote.hold : info.hold.intValue());
                    quote.lastAvg = (info.lastAvg == null ? quote.lastAvg : info.lastAvg.floatValue());
                    quote.lastClose = (info.lastClose == null ? quote.lastClose : info.lastClose.floatValue());
                    quote.lastHold = (info.lastHold == null ? quote.lastHold : info.lastHold.intValue());
                    quote.lowPrice = (info.lowPrice == null ? quote.lowPrice : info.lowPrice.floatValue());
                    quote.newPrice = (info.newPrice == null ? quote.newPrice : info.newPrice.floatValue());
                    quote.openPrice = (info.openPrice == null ? quote.openPrice : info.openPrice.floatValue());
                    quote.sellVolume = (info.sellVolume == null ? quote.sellVolume : info.sellVolume.floatValue());
                    quote.category = (info.merch.category == null ? quote.category : info.merch.category);
                    quote.tradeTimeId = (info.tradeTimeId == null ? quote.tradeTimeId : info.tradeTimeId);
                    quote.decimals = (info.merch.decimals == null ? quote.decimals : info.merch.decimals.intValue());
                    quote.volume = (info.volume == null ? quote.volume : info.volume.intValue());
                    quote.volumeRate = (info.volumeRate == null ? quote.volumeRate : info.volumeRate.floatValue());
                    quote.name = (info.merch.name == null ? quote.name : info.merch.name);
                    quote.marketCode = (info.merch.market == null ? quote.marketCode : info.merch.market);
                    quote.code = (info.merch.code == null ? quote.code : info.merch.code);
                    quote.time = (info.time == null ? quote.time : info.time.longValue());
                    // The buy and sell levels are taken as given, null included.
                    quote.buyLevels = info.buyEntries;
                    quote.sellLevels = info.saleEntries;
                    row.setQuote(quote);
                    rows.add(row);
                }
                // The rows are queued before message 20 is sent, so the list is already waiting
                // when the message is handled.
                this.pendingLists.offer(rows);
                Thread thread = Thread.currentThread();
                System.out.println("Thread: id=" + thread.getId() + ", name=" + thread.getName() + "......" + "行情详情更新了adapter，" + "发送了UI更新请求");
                Message message = new Message();
                message.what = 20;
                this.activity.getHandler().sendMessage(message);
                return;
            }
            System.err.println(getClass().getName() + "--行情返回包错误: successAns=" + packet.successAns + ", errorNo=" + packet.errorNo + ", errorMsg=" + packet.errorMsg);
        }
    }
}
