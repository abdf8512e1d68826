/*
 * Requests quotes for a batch of list rows and turns each reply into new StockRow objects carrying
 * a QuoteSnapshot. requestQuoteUpdate sends one taxis request whose single group holds an entry
 * per row. handleResponse builds the rows from the reply, adds the list to pendingUpdates and
 * posts message 20 to the activity's handler. getHeaderBytes separately picks the column order for
 * a market type, preferring the order saved in PageOrderStore over the QuoteColumns default.
 */
package com.zenretor.djs.core.quote;

import app.data.store.PageOrderStore;
import app.data.store.PageType;

import com.zenretor.djs.log.Logger2;

import android.os.Message;

import com.garsanex.kline.QuoteColumns;
import com.zenretor.djs.app.activity.WholeSymbolListActivity;
import com.zenretor.djs.app.view.StockRow;
import com.zenretor.djs.core.request.base.RequestManager;
import com.zenretor.djs.core.request.base.ResponseListener;
import com.zenretor.djs.packet.base.ApiPacket;
import com.zenretor.djs.quote.model.QuoteSnapshot;
import com.zenretor.djs.market.goods.ExtraInfo;
import com.zenretor.djs.market.goods.GoodsTaxisInfo;
import com.zenretor.djs.market.goods.TaxisGroupInfo;
import com.zenretor.djs.market.goods.TaxisRequest;
import com.zenretor.djs.market.goods.TaxisResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * ClassName:QuoteListUpdater
 * 
 * @Description 行情列表更新管理器
 */
public final class QuoteListUpdater extends RequestManager implements ResponseListener {
    /**
     * Receives one list of StockRow per successful reply; the concurrent queue lets another thread
     * poll while the response path offers. The queue is raw, so readers cast each element to a
     * List.
     */
    public Queue pendingUpdates = new ConcurrentLinkedQueue();

    public QuoteListUpdater(WholeSymbolListActivity activity) {
        super(activity);
    }

    public final void requestQuoteUpdate(List stockRowList) {
        // Null or empty input sends nothing.
        if (stockRowList == null || stockRowList.size() == 0) {
            return;
        }
        
        TaxisRequest request = new TaxisRequest();
    	TaxisGroupInfo groupInfo = new TaxisGroupInfo();
    	groupInfo.name = "1";
    	groupInfo.code = "1";
    	
    	for (int i = 0; i < stockRowList.size(); i++) {
			StockRow stockRowInfo = (StockRow) stockRowList.get(i);
			ExtraInfo extraInfo = new ExtraInfo();
			// Each row's label becomes the entry name and its getName value becomes the entry
			// code.
			extraInfo.name = stockRowInfo.getLabel();
			extraInfo.code = stockRowInfo.getName();
			groupInfo.subItems.add(extraInfo);
		}
    	
    	request.items.add(groupInfo);
    	sendRequest(request);      
    }

    public final byte[] getHeaderBytes(int marketType) {
        byte[] columnOrder = null;
        try{
            // Market types map onto five page types, and unknown types fall back to MAIN. For
            // example, 7 reads the EXTENDED store and, if it holds no order, uses
            // QuoteColumns.indexMapExtended().
            switch (marketType) {
            	case 0:
                case 5:
                case 8:
                case 9:
                case 11:
                	PageOrderStore mainStore = new PageOrderStore(this.activity, PageType.MAIN);
                    // A saved order takes precedence; the default map is used only when the store
                    // returns null.
                    if (mainStore.getColumnOrder() != null) {
                    	columnOrder = mainStore.getColumnOrder();
                    } else {
                    	columnOrder = QuoteColumns.indexMapMain();
                    }
                break;
                case 1:
                case 4:
                case 6:
                case 7:
                    PageOrderStore extendedStore = new PageOrderStore(this.activity, PageType.EXTENDED);
                    if (extendedStore.getColumnOrder() != null) {
                    	columnOrder = extendedStore.getColumnOrder();
                    } else {
                    	columnOrder = QuoteColumns.indexMapExtended();
                    }
                break;
                case 2:
                    PageOrderStore optionStore = new PageOrderStore(this.activity, PageType.OPTION);
                    if (optionStore.getColumnOrder() != null) {
                    	columnOrder = optionStore.getColumnOrder();
                    } else {
                    	columnOrder = QuoteColumns.indexMapOption();
                    }
                break;
                case 3:
                case 10:
                	PageOrderStore compactStore = new PageOrderStore(this.activity, PageType.COMPACT);
                    if (compactStore.getColumnOrder() != null) {
                    	columnOrder = compactStore.getColumnOrder();
                    } else {
                    	columnOrder = QuoteColumns.indexMapCompact();
                    }
                break;
                case 8888:
                	PageOrderStore futureStore = new PageOrderStore(this.activity, PageType.FUTURE);
                    if (futureStore.getColumnOrder() != null) {
                    	columnOrder = futureStore.getColumnOrder();
                    } else {
                    	columnOrder = QuoteColumns.indexMapFuture();
                    }
                break;
                default:
                	PageOrderStore fallbackStore = new PageOrderStore(this.activity, PageType.MAIN);
                    if (fallbackStore.getColumnOrder() != null) {
                    	columnOrder = fallbackStore.getColumnOrder();
                    } else {
                    	columnOrder = QuoteColumns.indexMapMain();
                    }
                break;
            }
        } catch (Exception e) {
            // Any exception is logged and the method returns null.
            Logger2.d("QuoteTitleCreator", "获取抬头的Key失败，原因是：" + e.toString());
        }
        
        return columnOrder;
    }

    @Override
    public final void handleResponse(ApiPacket responsePacket) {
        // This message is sent at the end even for replies that are not TaxisResponse, and then
        // its what is 0.
        Message message = new Message();
        if (responsePacket instanceof TaxisResponse) {
        	TaxisResponse packet = (TaxisResponse) responsePacket;
            // An "N" reply logs the error fields and returns without sending any message.
            if (responsePacket.successAns.equals("N")) {
                System.err.println(String.valueOf(getClass().getName()) + "--行情返回包错误: successAns=" + responsePacket.successAns + ", errorNo=" + responsePacket.errorNo + ", errorMsg=" + responsePacket.errorMsg);
                return;
            } else {
            	ArrayList<GoodsTaxisInfo> items = packet.items;
            	
            	List stockRowList = new ArrayList();
            	for (int i = 0; i < items.size(); i++) {
            		GoodsTaxisInfo taxisInfo = items.get(i);
            		
            		//拿到商品（作转用）
            		StockRow stockRow = new StockRow("", "", "");
					// The reply's market goes into the row name and its code into the label; the
					// row code stays empty unless the reply's name is non-blank.
					stockRow.setName(taxisInfo.merch.market);
					stockRow.setLabel(taxisInfo.merch.code);
					if (taxisInfo.merch.name != null && taxisInfo.merch.name.trim().length() != 0) {
						stockRow.setCode(taxisInfo.merch.name);
					}
					
					//拿到商品的行情
					QuoteSnapshot quoteTemp = new QuoteSnapshot();
					// Fields that are null in the reply keep the QuoteSnapshot defaults. Buy and
					// sell levels are assigned exactly as received, including null.
					quoteTemp.amount = taxisInfo.amount == null ? quoteTemp.amount : taxisInfo.amount.intValue();
					quoteTemp.avgPrice = taxisInfo.avgPrice == null ? quoteTemp.avgPrice : taxisInfo.avgPrice.floatValue(); //均价
					quoteTemp.buyVolume = taxisInfo.buyVolume == null ? quoteTemp.buyVolume : taxisInfo.buyVolume.floatValue(); //买量
					quoteTemp.changeHold = taxisInfo.changeHold == null ? quoteTemp.changeHold : taxisInfo.changeHold.intValue();
					quoteTemp.curVolume = taxisInfo.curVolume == null ? quoteTemp.curVolume : taxisInfo.curVolume.intValue(); //现量
					quoteTemp.highPrice = taxisInfo.highPrice == null ? quoteTemp.highPrice : taxisInfo.highPrice.floatValue(); //最高
					quoteTemp.hold = taxisInfo.hold == null ? quoteTemp.hold : taxisInfo.hold.intValue();  //期货持仓
					quoteTemp.lastAvg = taxisInfo.lastAvg == null ? quoteTemp.lastAvg : taxisInfo.lastAvg.floatValue();  //昨日均价
					quoteTemp.lastClose = taxisInfo.lastClose == null ? quoteTemp.lastClose : taxisInfo.lastClose.floatValue();  //昨收
					quoteTemp.lastHold = taxisInfo.lastHold == null ? quoteTemp.lastHold : taxisInfo.lastHold.intValue();
					quoteTemp.lowPrice = taxisInfo.lowPrice == null ? quoteTemp.lowPrice : taxisInfo.lowPrice.floatValue(); //最低
					quoteTemp.newPrice = taxisInfo.newPrice == null ? quoteTemp.newPrice : taxisInfo.newPrice.floatValue(); //最新
					quoteTemp.openPrice = taxisInfo.openPrice == null ? quoteTemp.openPrice : taxisInfo.openPrice.floatValue(); //开盘
					quoteTemp.sellVolume = taxisInfo.sellVolume == null ? quoteTemp.sellVolume : taxisInfo.sellVolume.floatValue(); //卖量
					quoteTemp.remark = taxisInfo.merch.remark == null ? quoteTemp.remark : taxisInfo.merch.remark;
					quoteTemp.tradeTimeId = taxisInfo.tradeTimeId == null ? quoteTemp.tradeTimeId : taxisInfo.tradeTimeId;
					quoteTemp.flag = taxisInfo.merch.flag == null ? quoteTemp.flag : taxisInfo.merch.flag.intValue();
					quoteTemp.volume = taxisInfo.volume == null ? quoteTemp.volume : taxisInfo.volume.intValue(); //现手
					quoteTemp.volumeRate = taxisInfo.volumeRate == null ? quoteTemp.volumeRate : taxisInfo.volumeRate.floatValue();
					quoteTemp.alias = taxisInfo.merch.alias == null ? quoteTemp.alias : taxisInfo.merch.alias;
					quoteTemp.code = taxisInfo.merch.code == null ? quoteTemp.code : taxisInfo.merch.code;
					quoteTemp.name = taxisInfo.merch.name == null ? quoteTemp.name : taxisInfo.merch.name;
					quoteTemp.time = taxisInfo.time == null ? quoteTemp.time : taxisInfo.time.longValue();
					quoteTemp.decimals = taxisInfo.merch.decimals == null ? quoteTemp.decimals : taxisInfo.merch.decimals.intValue();
					quoteTemp.buyLevels = taxisInfo.buyEntries;
					quoteTemp.sellLevels = taxisInfo.saleEntries;
					stockRow.setQuote(quoteTemp);
            		
            		stockRowList.add(stockRow);
				}
            	
            	// The list is queued before what is set to 20, so a handler reacting to 20 can
            	// already find it.
            	this.pendingUpdates.offer(stockRowList);
                Thread th = Thread.currentThread();
            	System.out.println("Thread: id=" + th.getId() + ", name=" + th.getName() + "......行情详情更新了adapter，发送了UI更新请求");
                message.what = 20;
            }
        }
        
        activity.getHandler().sendMessage(message);
    }
}
