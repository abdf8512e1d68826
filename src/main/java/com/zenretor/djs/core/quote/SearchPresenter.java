/*
 * Runs a symbol search for the search screen. scheduleSearch debounces typed keywords through a
 * Timer and SearchTask. The answer is kept in results and forwarded to the screen's handler. The
 * screen then reads the first result group through buildResultMaps or saves one entry with
 * addSelectedSymbol. The saved maps use the keys marketCode, code and name, the same keys
 * QuoteListPresenter reads back.
 */
package com.zenretor.djs.core.quote;

import android.os.Message;

import com.zenretor.djs.app.activity.SearchActivity;
import com.zenretor.djs.core.presenter.base.BasePresenter;
import com.zenretor.djs.core.presenter.base.ResponseListener;
import com.zenretor.djs.core.config.SelfStockPrefs;
import com.zenretor.djs.market.TaxisGroup;
import com.zenretor.djs.market.TaxisListResponse;
import com.zenretor.djs.market.TaxisSummary;
import com.zenretor.djs.packet.base.ApiPacket;
import com.lorsaren.dianzheng.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

public final class SearchPresenter extends BasePresenter
  implements ResponseListener
{
  /**
   * Static, so every instance shares it; each constructor call sets it again.
   */
  public static SelfStockPrefs dataStore;
  /**
   * Read by SearchTask on the timer thread when the task fires.
   */
  String keyword;
  private Timer timer;
  private SearchTask debounceTask;
  private final int debounceDelay = 800;
  private boolean added = false;
  
  private ArrayList results = new ArrayList();
  
  public SearchPresenter(SearchActivity activity)
  {
    super(activity);
    dataStore = SelfStockPrefs.getInstance(activity);
  }
  
  public final int getTextColor()
  {
    return this.activity.getResources().getColor(R.color.grayText);
  }
  
  /**
   * Each call drops the earlier Timer and starts a new one, which runs SearchTask after 800 ms.
   */
  public final void scheduleSearch(String keyword)
  {
    synchronized (this)
    {
      this.keyword = keyword;
      // a pending search is replaced, so only the last keyword within the delay is sent
      synchronized (this)
      {
        if (this.timer != null)
        {
          this.timer.cancel();
          this.timer = null;
          this.debounceTask = null;
        }
      }
      this.timer = new Timer();
      this.debounceTask = new SearchTask(this, (byte)0);
      this.timer.schedule(this.debounceTask, 800L);
    }
  }
  
  /**
   * Saves the entry at position in the first result group as a one-item list. The summary's code
   * becomes marketCode, its name the code and its status the name. This needs an answer with at
   * least one group, and the method always returns true.
   */
  public final boolean addSelectedSymbol(int position)
  {
    ArrayList stocks = new ArrayList();
    HashMap stock = new HashMap();
    stock.put("marketCode", ((TaxisSummary)((TaxisGroup)this.results.get(0)).items.get(position)).code);
    stock.put("code", ((TaxisSummary)((TaxisGroup)this.results.get(0)).items.get(position)).name);
    stock.put("name", ((TaxisSummary)((TaxisGroup)this.results.get(0)).items.get(position)).status);
    stocks.add(stock);
    dataStore.saveStocks(stocks);
    this.added = true;
    return true;
  }
  
  /**
   * Maps every entry of the first result group with the same keys as addSelectedSymbol; it needs
   * an answer with at least one group.
   */
  public final ArrayList buildResultMaps()
  {
    ArrayList maps = new ArrayList();
    for (int i = 0; i < ((TaxisGroup)this.results.get(0)).items
        .size(); i++)
    {
      HashMap map = new HashMap();
      String code = ((TaxisSummary)((TaxisGroup)this.results.get(0)).items.get(i)).name;
      String name = ((TaxisSummary)((TaxisGroup)this.results.get(0)).items.get(i)).status;
      
      map.put("marketCode", ((TaxisSummary)((TaxisGroup)this.results.get(0)).items.get(i)).code);
      map.put("code", code);
      map.put("name", name);
      maps.add(map);
    }
    return maps;
  }
  
  @Override
  public final void onResponse(ApiPacket packet)
  {
    // Other packet types still send a message, with what left at 0 and no payload.
    Message message = new Message();
    if ((packet instanceof TaxisListResponse))
    {
      this.results = ((TaxisListResponse)packet).items;
      // The handler tells answers apart by the packet's function code, parsed as an integer.
      message.what = Integer.valueOf(packet.function).intValue();
      HashMap result = new HashMap();
      result.put("publicHeader_SuccessAns", packet.successAns);
      result.put("publicHeader_ErrorMsg", packet.errorMsg);
      message.obj = result;
    }
    this.activity.getHandler().sendMessage(message);
  }
}
