package com.zenretor.djs.core.quote;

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
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import common.util.ActivityTracker;

/**
 * Presenter for the quote list front page. It builds rows for the self-selected list ("我的自选") or
 * the hot list, asks for quotes on the rows in view, and turns responses into rows for the UI
 * through handler messages 10 and 20.
 */
public final class QuoteListPresenter extends BasePresenter implements TaxisActionListener
{
    private static QuoteListPresenter instance;
    TaxisFrontPageView frontPageView;
    private String[] symbolCodes;
    private String[] symbolNames;
    public HashMap cachedLists = new HashMap();
    public HashMap marketLists = new HashMap();
    public Queue pendingLists = new ConcurrentLinkedQueue();
    private HashMap symbolCache = new HashMap();

    private QuoteListPresenter(BaseActivity paramBaseActivity)
    {
        super(paramBaseActivity);
        Map localMap = MarketData.marketsByName;
    }

    /**
     * Later calls return the same instance; a non-null activity they pass replaces the kept one,
     * so messages reach the current screen. Synchronized so two threads cannot each create one.
     */
    public static synchronized QuoteListPresenter getInstance(BaseActivity paramBaseActivity)
    {
        if (instance == null)
            instance = new QuoteListPresenter(paramBaseActivity);
        else if (paramBaseActivity != null)
            instance.activity = paramBaseActivity;
        return instance;
    }

    /**
     * Fills the five cells of a row: price, change, change percent, volume and hold. Does nothing
     * when the row has no quote. The row's getName must be a key in MarketData.marketsByCode,
     * because its type picks the quote mode.
     */
    public static void fillRowValues(StockRow paramStockRow)
    {
        StockInfo localStockInfo = (StockInfo)MarketData.marketsByCode.get(paramStockRow.getName());
        QuoteSnapshot localQuoteSnapshot = paramStockRow.getQuote();
        if (localQuoteSnapshot != null)
        {
            ColorScheme localColorScheme1 = new ColorScheme();
            // Rounding mode 1 truncates the price to two places, so 12.347 shows as 12.34.
            double d1 = new BigDecimal(Float.toString(localQuoteSnapshot.newPrice)).setScale(2, 1).doubleValue();
            localColorScheme1.setPlaceholder(String.valueOf(d1));
            ColorScheme localColorScheme2 = new ColorScheme();
            float f1 = localQuoteSnapshot.newPrice;
            float f2 = localQuoteSnapshot.lastClose;
            float f3 = localQuoteSnapshot.lastAvg;
            int j = ActivityTracker.getQuoteMode(localStockInfo.type);
            // mode 1 measures the change against the last average price instead of the last close
            float f4 = f1 - f2;
            if (j == 1)
                f4 = f1 - f3;
            // Rounding mode 4 rounds half up, away from zero, so a change of -0.125 shows as
            // -0.13.
            double d2 = new BigDecimal(Float.toString(f4)).setScale(2, 4).doubleValue();
            localColorScheme2.setPlaceholder(String.valueOf(d2));
            ColorScheme localColorScheme3 = new ColorScheme();
            // A percentage is computed only when its divisor is non-zero. The last close must be
            // non-zero even in mode 1. Otherwise the cell shows "0.00" with no percent sign.
            if (f2 != 0.0F && (j != 1 || f3 != 0.0F))
            {
                float f5 = j == 1 ? f4 / f3 : f4 / f2;
                // With new 10.5 and close 10.0 the change is 0.5 and the ratio 0.05, so the cell
                // reads "5.0%". doubleValue drops the trailing zero that setScale kept.
                double d3 = new BigDecimal(f5 * 100.0F).setScale(2, 4).doubleValue();
                localColorScheme3.setPlaceholder(d3 + "%");
            }
            else
            {
                localColorScheme3.setPlaceholder("0.00");
            }
            ColorScheme localColorScheme4 = new ColorScheme();
            // Volume is truncated to a whole number, and zero is shown as "-"; hold below follows
            // the same rule.
            int k = new BigDecimal(localQuoteSnapshot.volume).setScale(0, 1).intValue();
            if (k == 0)
                localColorScheme4.setPlaceholder("-");
            else
                localColorScheme4.setPlaceholder(String.valueOf(k));
            ColorScheme localColorScheme5 = new ColorScheme();
            int m = new BigDecimal(localQuoteSnapshot.hold).setScale(0, 1).intValue();
            if (m == 0)
                localColorScheme5.setPlaceholder("-");
            else
                localColorScheme5.setPlaceholder(String.valueOf(m));
            // All five cells, volume and hold included, take their colour from the sign of the
            // change. A zero change leaves the ColorScheme default mode.
            if (f4 > 0.0F)
            {
                localColorScheme1.setMode(1);
                localColorScheme2.setMode(1);
                localColorScheme3.setMode(1);
                localColorScheme4.setMode(1);
                localColorScheme5.setMode(1);
            }
            else if (f4 < 0.0F)
            {
                localColorScheme1.setMode(2);
                localColorScheme2.setMode(2);
                localColorScheme3.setMode(2);
                localColorScheme4.setMode(2);
                localColorScheme5.setMode(2);
            }
            // A zero new price means no price yet. This runs after the sign check so it overrides
            // both the colours and every text with "-".
            if (f1 == 0.0F)
            {
                localColorScheme1.setMode(0);
                localColorScheme2.setMode(0);
                localColorScheme3.setMode(0);
                localColorScheme4.setMode(0);
                localColorScheme5.setMode(0);
                localColorScheme1.setPlaceholder("-");
                localColorScheme2.setPlaceholder("-");
                localColorScheme3.setPlaceholder("-");
                localColorScheme4.setPlaceholder("-");
                localColorScheme5.setPlaceholder("-");
            }
            paramStockRow.setCells(new ColorScheme[] { localColorScheme1, localColorScheme2, localColorScheme3, localColorScheme4, localColorScheme5 });
        }
    }

    /**
     * Returns null for a null title. "我的自选" builds rows from the saved self-selected stocks, with
     * every cell "-" until quotes arrive. Any other title builds the hot rows from QuoteConfig.
     */
    public final BaseAdapter createAdapter(String paramString)
    {
        ArrayList localArrayList = null;
        QuoteTaxisAdapter localQuoteTaxisAdapter = null;
        int i = 0;
        if (paramString != null)
        {
            if (paramString.equals("我的自选"))
            {
                localQuoteTaxisAdapter = new QuoteTaxisAdapter(this.activity, this);
                ArrayList localArrayList1 = SelfStockPrefs.getInstance(this.activity).getStocks();
                for (int j = 0; j < localArrayList1.size(); j++)
                {
                    HashMap localHashMap = (HashMap)localArrayList1.get(j);
                    String str1 = (String)localHashMap.get("marketCode");
                    String str2 = (String)localHashMap.get("code");
                    String str3 = (String)localHashMap.get("name");
                    // The snapshot below copies the row's getName as market code, getLabel as code
                    // and getCode as name, as the quote answers do. The same mapping is used in onResponse.
                    StockRow localStockRow = new StockRow(str1, str3, str2);
                    QuoteSnapshot localQuoteSnapshot = new QuoteSnapshot();
                    localQuoteSnapshot.marketCode = localStockRow.getName();
                    localQuoteSnapshot.code = localStockRow.getLabel();
                    localQuoteSnapshot.name = localStockRow.getCode();
                    localStockRow.setQuote(localQuoteSnapshot);
                    ColorScheme localColorScheme1 = new ColorScheme();
                    localColorScheme1.setMode(0);
                    ColorScheme localColorScheme2 = new ColorScheme();
                    localColorScheme2.setMode(0);
                    ColorScheme localColorScheme3 = new ColorScheme();
                    localColorScheme3.setMode(0);
                    ColorScheme localColorScheme4 = new ColorScheme();
                    localColorScheme4.setMode(0);
                    ColorScheme localColorScheme5 = new ColorScheme();
                    localColorScheme5.setMode(0);
                    localColorScheme1.setPlaceholder("-");
                    localColorScheme2.setPlaceholder("-");
                    localColorScheme3.setPlaceholder("-");
                    localColorScheme4.setPlaceholder("-");
                    localColorScheme5.setPlaceholder("-");
                    localStockRow.setCells(new ColorScheme[] { localColorScheme1, localColorScheme2, localColorScheme3, localColorScheme4, localColorScheme5 });
                    localQuoteTaxisAdapter.getQuoteItems().add(localStockRow);
                }
                return localQuoteTaxisAdapter;
            }
            localQuoteTaxisAdapter = new QuoteTaxisAdapter(this.activity, this);
            if ((paramString != null) && (!paramString.equals("我的自选")))
            {
                // hotCodes is indexed by position in hotMarketCodes, so it needs at least as many
                // entries.
                this.symbolCodes = UserSession.stockMarkets;
                this.symbolNames = UserSession.stockCodes;
                localArrayList = new ArrayList();
                for (; i < this.symbolCodes.length; i++)
                {
                    // The label stays "-" until a quote response supplies a name.
                    StockRow localStockRow = new StockRow(this.symbolCodes[i], "-", this.symbolNames[i]);
                    QuoteSnapshot localQuoteSnapshot = new QuoteSnapshot();
                    localQuoteSnapshot.marketCode = this.symbolCodes[i];
                    localQuoteSnapshot.code = this.symbolNames[i];
                    localStockRow.setQuote(localQuoteSnapshot);
                    localArrayList.add(localStockRow);
                }
            }
            localQuoteTaxisAdapter.setHotBlockItems(localArrayList);
        }
        return localQuoteTaxisAdapter;
    }

    /**
     * Requests quotes for the first three hot-block rows plus the quote rows currently on screen.
     */
    public final void refreshVisibleRows()
    {
        QuoteTaxisAdapter localQuoteTaxisAdapter = (QuoteTaxisAdapter)this.frontPageView.getListView().getQuoteAdapter();
        this.frontPageView.getTitle();
        localQuoteTaxisAdapter.getHotBlockItems();
        localQuoteTaxisAdapter.getQuoteItems();
        int i = this.frontPageView.getListView().getFirstVisiblePosition();
        int j = this.frontPageView.getListView().getLastVisiblePosition();
        if (i < 0)
            { i = 0; j = 30; }
        List localArrayList = new ArrayList();
        if (localQuoteTaxisAdapter.getHotBlockItems().size() > 0)
        {
            StockRow localStockRow1 = (StockRow)localQuoteTaxisAdapter.getHotBlockItems().get(0);
            StockRow localStockRow2 = (StockRow)localQuoteTaxisAdapter.getHotBlockItems().get(1);
            StockRow localStockRow3 = (StockRow)localQuoteTaxisAdapter.getHotBlockItems().get(2);
            // The last visible list position is lowered by two when a hot block is shown and by
            // one otherwise, before it is used as an index into the quote items.
            j -= 2;
            localArrayList.add(localStockRow1);
            localArrayList.add(localStockRow2);
            localArrayList.add(localStockRow3);
        }
        else
        {
            j--;
        }
        List localList2 = localQuoteTaxisAdapter.getQuoteItems();
        // Clamps the end to the last quote index. For an empty list the end becomes -1 and no
        // quote row is added.
        if (j > localList2.size() - 1)
            j = localList2.size() - 1;
        for (; i <= j; i++)
            localArrayList.add((StockRow)localList2.get(i));
        requestQuotes(localArrayList);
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
     * Stops the subscription, then opens the full list. The market is looked up by the page title,
     * and the current quote items are passed as a Serializable extra.
     */
    @Override
    public final void onRightButtonClick(QuoteTaxisAdapter paramQuoteTaxisAdapter)
    {
        cancelSubscription();
        Intent localIntent = new Intent(this.activity, WholeSymbolListActivity.class);
        List localList = paramQuoteTaxisAdapter.getQuoteItems();
        String str = this.frontPageView.getTitle();
        localIntent.putExtra("marketInfo", (StockInfo)MarketData.marketsByName.get(str));
        localIntent.putExtra("commodityList", (Serializable)localList);
        this.activity.startActivity(localIntent);
    }

    /**
     * The view must be assigned before the thread starts, because the thread reads its title to
     * choose the market.
     */
    public final void bindFrontPage(TaxisFrontPageView paramTaxisFrontPageView)
    {
        cancelSubscription();
        this.frontPageView = paramTaxisFrontPageView;
        new QuoteRequestThread(this).start();
    }

    /**
     * Index 0 searches the hot block and any other index searches the quote items. A row matches
     * on both code and getName. Without a match nothing opens, but the subscription is already
     * cancelled.
     */
    @Override
    public final void onHotBlockClick(StockRow paramStockRow, int paramInt)
    {
        int i = 0;
        cancelSubscription();
        QuoteTaxisAdapter localQuoteTaxisAdapter = (QuoteTaxisAdapter)this.frontPageView.getListView().getQuoteAdapter();
        List localList1 = localQuoteTaxisAdapter.getQuoteItems();
        List localList2 = localQuoteTaxisAdapter.getHotBlockItems();
        if (paramInt == 0)
        {
            for (int j = 0; j < localList2.size(); j++)
            {
                StockRow localStockRow3 = (StockRow)localList2.get(j);
                if ((localStockRow3.getCode().equals(paramStockRow.getCode())) && (localStockRow3.getName().equals(paramStockRow.getName())))
                {
                    Intent localIntent2 = new Intent(this.activity, SymbolDetailActivity.class);
                    localIntent2.putExtra("commodityList", (Serializable)localList2);
                    localIntent2.putExtra("current_data", paramStockRow);
                    this.activity.startActivity(localIntent2);
                    return;
                }
            }
            return;
        }
        for (; i < localList1.size(); i++)
        {
            StockRow localStockRow2 = (StockRow)localList1.get(i);
            if ((localStockRow2.getCode().equals(paramStockRow.getCode())) && (localStockRow2.getName().equals(paramStockRow.getName())))
            {
                Intent localIntent1 = new Intent(this.activity, SymbolDetailActivity.class);
                localIntent1.putExtra("commodityList", (Serializable)localList1);
                localIntent1.putExtra("current_data", paramStockRow);
                this.activity.startActivity(localIntent1);
                break;
            }
        }
    }

    /**
     * A null or empty list sends nothing. All rows go in one group, in list order.
     */
    public final void requestQuotes(List paramList)
    {
        if ((paramList != null) && (paramList.size() != 0))
        {
            TaxisRequest localTaxisRequest = new TaxisRequest();
            TaxisGroupInfo localTaxisGroupInfo = new TaxisGroupInfo();
            localTaxisGroupInfo.name = "1";
            localTaxisGroupInfo.code = "17";
            for (int i = 0; i < paramList.size(); i++)
            {
                StockRow localStockRow = (StockRow)paramList.get(i);
                ExtraInfo localExtraInfo = new ExtraInfo();
                // ExtraInfo.name carries the stock code and ExtraInfo.code the market code, the
                // same layout requestTopQuotes uses.
                localExtraInfo.name = localStockRow.getLabel();
                localExtraInfo.code = localStockRow.getName();
                localTaxisGroupInfo.subItems.add(localExtraInfo);
            }
            localTaxisRequest.items.add(localTaxisGroupInfo);
            sendRequest(localTaxisRequest);
            return;
        }
    }

    /**
     * Sends nothing when no stocks are saved. Otherwise the request uses the same group values as
     * requestQuotes.
     */
    public final void requestTopQuotes()
    {
        ArrayList localArrayList1 = SelfStockPrefs.getInstance(this.activity).getStocks();
        if (localArrayList1.size() != 0)
        {
            // at most the first 15 self-selected stocks are requested
            int j = localArrayList1.size() <= 15 ? localArrayList1.size() : 15;
            TaxisRequest localTaxisRequest = new TaxisRequest();
            TaxisGroupInfo localTaxisGroupInfo = new TaxisGroupInfo();
            localTaxisGroupInfo.name = "1";
            localTaxisGroupInfo.code = "17";
            for (int i = 0; i < j; i++)
            {
                ExtraInfo localExtraInfo = new ExtraInfo();
                localExtraInfo.name = ((String)((HashMap)localArrayList1.get(i)).get("code"));
                localExtraInfo.code = ((String)((HashMap)localArrayList1.get(i)).get("marketCode"));
                localTaxisGroupInfo.subItems.add(localExtraInfo);
            }
            localTaxisRequest.items.add(localTaxisGroupInfo);
            sendRequest(localTaxisRequest);
            return;
        }
    }

    @Override
    public final void onRiseFallClick(QuoteTaxisAdapter paramQuoteTaxisAdapter)
    {
        int i = 0;
        SharedPreferences localSharedPreferences = this.activity.getSharedPreferences(com.zenretor.djs.core.config.AppSettingsPrefs.class.getName(), 0);
        // cycles the display type between 0 and 1
        int j = paramQuoteTaxisAdapter.getSortType() + 1;
        if (j <= 1)
            i = j;
        // commit writes synchronously, so the stored display type matches the adapter before it
        // redraws. A type of 1 becomes 2, which is past 1 and resets to 0.
        localSharedPreferences.edit().putInt("user_taxis_type", i).commit();
        paramQuoteTaxisAdapter.setSortType(i);
        paramQuoteTaxisAdapter.notifyDataSetChanged();
    }

    /**
     * Both packet types are checked independently. Goods info fills cachedLists and posts message
     * 10. Quote lists are queued in pendingLists and post message 20.
     */
    @Override
    public final void onResponse(ApiPacket paramApiPacket)
    {
        int i = 0;
        this.frontPageView.getListView().getQuoteAdapter();
        if (paramApiPacket instanceof GoodsInfoResponse)
        {
            // A failed goods answer is only logged, and no UI message is sent.
            if (paramApiPacket.successAns.equals("N"))
            {
                System.err.println(getClass().getName() + "--商品返回包错误: successAns=" + paramApiPacket.successAns + ", errorNo=" + paramApiPacket.errorNo + ", errorMsg=" + paramApiPacket.errorMsg);
                return;
            }
            GoodsInfoResponse localGoodsInfoResponse = (GoodsInfoResponse)paramApiPacket;
            if (localGoodsInfoResponse.items.size() == 0)
                return;
            // Only the first goods item is used, and its related goods become the rows.
            GoodsInfo localGoodsInfo = (GoodsInfo)localGoodsInfoResponse.items.get(0);
            List localArrayList3 = new ArrayList();
            for (int j = 0; j < localGoodsInfo.relatedGoods.size(); j++)
            {
                RelatedGoods localRelatedGoods = (RelatedGoods)localGoodsInfo.relatedGoods.get(j);
                StockRow localStockRow = new StockRow(localRelatedGoods.market, localRelatedGoods.name, localRelatedGoods.code);
                ColorScheme localColorScheme1 = new ColorScheme();
                localColorScheme1.setMode(0);
                ColorScheme localColorScheme2 = new ColorScheme();
                localColorScheme2.setMode(0);
                ColorScheme localColorScheme3 = new ColorScheme();
                localColorScheme3.setMode(0);
                ColorScheme localColorScheme4 = new ColorScheme();
                localColorScheme4.setMode(0);
                ColorScheme localColorScheme5 = new ColorScheme();
                localColorScheme5.setMode(0);
                localColorScheme1.setPlaceholder("-");
                localColorScheme2.setPlaceholder("-");
                localColorScheme3.setPlaceholder("-");
                localColorScheme4.setPlaceholder("-");
                localColorScheme5.setPlaceholder("-");
                localStockRow.setCells(new ColorScheme[] { localColorScheme1, localColorScheme2, localColorScheme3, localColorScheme4, localColorScheme5 });
                QuoteSnapshot localQuoteSnapshot = new QuoteSnapshot();
                localQuoteSnapshot.marketCode = localStockRow.getName();
                localQuoteSnapshot.code = localStockRow.getLabel();
                localQuoteSnapshot.name = localStockRow.getCode();
                localStockRow.setQuote(localQuoteSnapshot);
                localArrayList3.add(localStockRow);
            }
            // Every row is cached under one key: the market name found through the first row's
            // market code. With no related goods nothing is cached, but message 10 is still sent.
            if (localArrayList3.size() > 0)
            {
                String str = ((StockRow)localArrayList3.get(0)).getName();
                String str2 = ((StockInfo)MarketData.marketsByCode.get(str)).name;
                this.cachedLists.put(str2, localArrayList3);
            }
            Message localMessage3 = new Message();
            localMessage3.what = 10;
            this.activity.getHandler().sendMessage(localMessage3);
        }
        if (paramApiPacket instanceof TaxisResponse)
        {
            if (!paramApiPacket.successAns.equals("N"))
            {
                ArrayList localArrayList1 = ((TaxisResponse)paramApiPacket).items;
                List localArrayList2 = new ArrayList();
                for (; i < localArrayList1.size(); i++)
                {
                    GoodsTaxisInfo localGoodsTaxisInfo = (GoodsTaxisInfo)localArrayList1.get(i);
                    // The row starts with empty strings. Its label is replaced only by a non-blank
                    // name, so a blank name leaves the label empty.
                    StockRow localStockRow = new StockRow("", "", "");
                    localStockRow.setName(localGoodsTaxisInfo.merch.market);
                    localStockRow.setCode(localGoodsTaxisInfo.merch.name);
                    if ((localGoodsTaxisInfo.merch.code != null) && (localGoodsTaxisInfo.merch.code.trim().length() != 0))
                        localStockRow.setLabel(localGoodsTaxisInfo.merch.code);
                    QuoteSnapshot localQuoteSnapshot = new QuoteSnapshot();
                    // A null field keeps the QuoteSnapshot default. Present values are narrowed
                    // with intValue or floatValue.
                    localQuoteSnapshot.amount = (localGoodsTaxisInfo.amount == null ? localQuoteSnapshot.amount : localGoodsTaxisInfo.amount.intValue());
                    localQuoteSnapshot.avgPrice = (localGoodsTaxisInfo.avgPrice == null ? localQuoteSnapshot.avgPrice : localGoodsTaxisInfo.avgPrice.floatValue());
                    localQuoteSnapshot.buyVolume = (localGoodsTaxisInfo.buyVolume == null ? localQuoteSnapshot.buyVolume : localGoodsTaxisInfo.buyVolume.floatValue());
                    localQuoteSnapshot.changeHold = (localGoodsTaxisInfo.changeHold == null ? localQuoteSnapshot.changeHold : localGoodsTaxisInfo.changeHold.intValue());
                    localQuoteSnapshot.curVolume = (localGoodsTaxisInfo.curVolume == null ? localQuoteSnapshot.curVolume : localGoodsTaxisInfo.curVolume.intValue());
                    localQuoteSnapshot.highPrice = (localGoodsTaxisInfo.highPrice == null ? localQuoteSnapshot.highPrice : localGoodsTaxisInfo.highPrice.floatValue());
                    localQuoteSnapshot.hold = (localGoodsTaxisInfo.hold == null ? localQuoteSnapshot.hold : localGoodsTaxisInfo.hold.intValue());
                    localQuoteSnapshot.lastAvg = (localGoodsTaxisInfo.lastAvg == null ? localQuoteSnapshot.lastAvg : localGoodsTaxisInfo.lastAvg.floatValue());
                    localQuoteSnapshot.lastClose = (localGoodsTaxisInfo.lastClose == null ? localQuoteSnapshot.lastClose : localGoodsTaxisInfo.lastClose.floatValue());
                    localQuoteSnapshot.lastHold = (localGoodsTaxisInfo.lastHold == null ? localQuoteSnapshot.lastHold : localGoodsTaxisInfo.lastHold.intValue());
                    localQuoteSnapshot.lowPrice = (localGoodsTaxisInfo.lowPrice == null ? localQuoteSnapshot.lowPrice : localGoodsTaxisInfo.lowPrice.floatValue());
                    localQuoteSnapshot.newPrice = (localGoodsTaxisInfo.newPrice == null ? localQuoteSnapshot.newPrice : localGoodsTaxisInfo.newPrice.floatValue());
                    localQuoteSnapshot.openPrice = (localGoodsTaxisInfo.openPrice == null ? localQuoteSnapshot.openPrice : localGoodsTaxisInfo.openPrice.floatValue());
                    localQuoteSnapshot.sellVolume = (localGoodsTaxisInfo.sellVolume == null ? localQuoteSnapshot.sellVolume : localGoodsTaxisInfo.sellVolume.floatValue());
                    localQuoteSnapshot.category = (localGoodsTaxisInfo.merch.category == null ? localQuoteSnapshot.category : localGoodsTaxisInfo.merch.category);
                    localQuoteSnapshot.tradeTimeId = (localGoodsTaxisInfo.tradeTimeId == null ? localQuoteSnapshot.tradeTimeId : localGoodsTaxisInfo.tradeTimeId);
                    localQuoteSnapshot.decimals = (localGoodsTaxisInfo.merch.decimals == null ? localQuoteSnapshot.decimals : localGoodsTaxisInfo.merch.decimals.intValue());
                    localQuoteSnapshot.volume = (localGoodsTaxisInfo.volume == null ? localQuoteSnapshot.volume : localGoodsTaxisInfo.volume.intValue());
                    localQuoteSnapshot.volumeRate = (localGoodsTaxisInfo.volumeRate == null ? localQuoteSnapshot.volumeRate : localGoodsTaxisInfo.volumeRate.floatValue());
                    localQuoteSnapshot.name = (localGoodsTaxisInfo.merch.name == null ? localQuoteSnapshot.name : localGoodsTaxisInfo.merch.name);
                    localQuoteSnapshot.marketCode = (localGoodsTaxisInfo.merch.market == null ? localQuoteSnapshot.marketCode : localGoodsTaxisInfo.merch.market);
                    localQuoteSnapshot.code = (localGoodsTaxisInfo.merch.code == null ? localQuoteSnapshot.code : localGoodsTaxisInfo.merch.code);
                    localQuoteSnapshot.time = (localGoodsTaxisInfo.time == null ? localQuoteSnapshot.time : localGoodsTaxisInfo.time.longValue());
                    localQuoteSnapshot.buyLevels = localGoodsTaxisInfo.buyEntries;
                    localQuoteSnapshot.sellLevels = localGoodsTaxisInfo.saleEntries;
                    localStockRow.setQuote(localQuoteSnapshot);
                    localArrayList2.add(localStockRow);
                }
                // Each response becomes one list in the queue, in arrival order.
                // ConcurrentLinkedQueue lets this thread offer while another polls.
                this.pendingLists.offer(localArrayList2);
                Thread localThread = Thread.currentThread();
                String str5 = "Thread: id=" + localThread.getId() + ", name=" + localThread.getName() + "......" + "行情详情更新了adapter，" + "发送了UI更新请求";
                System.out.println(str5);
                Message localMessage2 = new Message();
                localMessage2.what = 20;
                this.activity.getHandler().sendMessage(localMessage2);
                return;
            }
            // A failed quote answer is only logged, so the UI keeps its previous rows.
            System.err.println(getClass().getName() + "--行情返回包错误: successAns=" + paramApiPacket.successAns + ", errorNo=" + paramApiPacket.errorNo + ", errorMsg=" + paramApiPacket.errorMsg);
        }
    }
}
