/*
 * Loads tick-by-tick deals for one symbol on the tick detail screen. requestTickDetails sends a
 * price list request and records the symbol's market. onResponse flattens the answer's ticks into
 * TickItem objects and signals the screen. computeLastPrice picks the reference price from the
 * first answer group, so it needs both of those calls to have run first. getTickItems returns null
 * until an answer arrives.
 */
package com.zenretor.djs.core.quote;

import android.os.Message;

import com.timing.TickTime;
import com.zenretor.api.util.TextUtil;
import com.zenretor.djs.app.activity.TickDealDetailActivity;
import com.zenretor.djs.app.view.TickItem;
import com.zenretor.djs.core.presenter.base.BasePresenter;
import com.zenretor.djs.core.presenter.base.ResponseListener;
import com.zenretor.djs.market.ExchangeInfo;
import com.zenretor.djs.market.PriceListRequest;
import com.zenretor.djs.market.PriceListResponse;
import com.zenretor.djs.market.PriceQuery;
import com.zenretor.djs.market.QuoteDetail;
import com.zenretor.djs.market.TickRecord;
import com.zenretor.djs.quote.model.MarketData;
import com.zenretor.djs.quote.model.QuoteSnapshot;
import com.zenretor.djs.quote.model.StockInfo;
import com.zenretor.djs.packet.base.ApiPacket;

import java.util.ArrayList;
import java.util.HashMap;

public final class TickDealPresenter extends BasePresenter
  implements ResponseListener
{
  private ArrayList priceGroups;
  private ArrayList tickItems;
  private StockInfo market;
  /**
   * 1 when the market prefers the average price; computeLastPrice sets it again on each call.
   */
  private int priceMode = 1;
  private float lastPrice = 0.0F;
  
  public TickDealPresenter(TickDealDetailActivity activity)
  {
    super(activity);
  }
  
  public final ArrayList getTickItems()
  {
    return this.tickItems;
  }
  
  public final void requestTickDetails(QuoteSnapshot quote)
  {
    // The market is looked up here because computeLastPrice reads its type. The query carries the
    // current TickTime value and TickTime.count along with the quote's market code and code.
    PriceListRequest request = new PriceListRequest();
    PriceQuery query = new PriceQuery();
    query.symbol = "1";
    query.startTime = "0";
    query.endTime = "2";
    TickTime now = new TickTime();
    query.value = String.valueOf(now.getValue());
    this.market = ((StockInfo)MarketData.marketsByCode.get(quote.marketCode));
    query.count = String.valueOf(TickTime.count);
    query.type = "20";
    ExchangeInfo exchange = new ExchangeInfo();
    exchange.name = quote.marketCode;
    exchange.code = quote.code;
    query.exchange = exchange;
    request.items.add(query);
    sendRequest(request);
  }
  
  /**
   * Only the first answer group is read, and a zero price falls back to the other one. Example for
   * type 0: average 0 and close 12.5 give 12.5. Float.parseFloat throws NumberFormatException on
   * text that is not a number.
   */
  public final float computeLastPrice()
  {
    int i;
    // market types 0 and 20 prefer the average price, the others the close price
    switch (this.market.type)
    {
    case 0: 
    case 20: 
      i = 1;
      break;
    default: 
      i = 0;
      break;
    }
    this.priceMode = i;
    if (this.priceMode == 1)
    {
      this.lastPrice = Float.parseFloat(((QuoteDetail)this.priceGroups.get(0)).average);
      if (this.lastPrice == 0.0F)
        this.lastPrice = Float.parseFloat(((QuoteDetail)this.priceGroups.get(0)).close);
    }
    else
    {
      this.lastPrice = Float.parseFloat(((QuoteDetail)this.priceGroups.get(0)).close);
      if (this.lastPrice == 0.0F)
        this.lastPrice = Float.parseFloat(((QuoteDetail)this.priceGroups.get(0)).average);
    }
    return this.lastPrice;
  }
  
  @Override
  public final void onResponse(ApiPacket packet)
  {
    Message message = new Message();
    if ((packet instanceof PriceListResponse))
    {
      PriceListResponse response = (PriceListResponse)packet;
      // Each answer replaces the list, so ticks from earlier answers are dropped. Ticks keep the
      // order of the groups, then their order within each group.
      this.tickItems = new ArrayList();
      this.priceGroups = response.items;
      for (int i = 0; i < this.priceGroups.size(); i++)
        for (int j = 0; j < ((QuoteDetail)this.priceGroups.get(i)).ticks
          .size(); j++)
        {
          TickItem item = new TickItem();
          TickRecord tick = (TickRecord)((QuoteDetail)this.priceGroups
            .get(i)).ticks.get(j);
          
          item.time = TextUtil.parseLongOrZero(tick.time);
          item.millisecond = ((short)TextUtil.parseIntOrZero(tick.millisecond));
          // The price goes through Float.parseFloat, which throws on text that is not a number.
          item.price = Float.parseFloat(tick.price);
          item.volume = TextUtil.parseLongOrZero(tick.volume);
          item.amount = TextUtil.parseLongOrZero(tick.amount);
          item.flag = ((byte)TextUtil.parseIntOrZero(tick.flag));
          this.tickItems.add(item);
        }
      // Only price list answers send a message: what is the packet's function code, and obj holds
      // its success flag and error text.
      message.what = Integer.valueOf(packet.function).intValue();
      HashMap result = new HashMap();
      result.put("publicHeader_SuccessAns", packet.successAns);
      result.put("publicHeader_ErrorMsg", packet.errorMsg);
      message.obj = result;
      this.activity.getHandler().sendMessage(message);
      return;
    }
  }
}
