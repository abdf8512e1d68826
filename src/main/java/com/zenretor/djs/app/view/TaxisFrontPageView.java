/*
 * A quote list page: init inflates a pull list, asks the pageManager for a QuoteTaxisAdapter for
 * this title and sets up click, scroll, refresh and long-click listeners. onCancel moves data into
 * the adapter. When the adapter has no rows yet, it merges the cached list for this title into the
 * hot block rows and then appends the cached rows. Otherwise it takes one pending batch and merges
 * it into matching hot block rows and main rows. mergeQuoteData copies only non-zero, non-null
 * fields, so a partial update keeps earlier values.
 */
package com.zenretor.djs.app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.zenretor.djs.app.adapter.QuoteTaxisAdapter;
import com.zenretor.djs.app.fragment.QuoteFrontPageView;
import com.zenretor.djs.app.widget.RTPullListView;
import com.zenretor.djs.quote.model.QuoteSnapshot;
import com.zenretor.djs.core.quote.QuoteListPresenter;
import com.lorsaren.dianzheng.R;

import java.util.List;

public class TaxisFrontPageView extends QuoteFrontPageView{
	protected QuoteTaxisAdapter adapter;
	protected RTPullListView listView;
	/**
	 * Set in init and also passed to the long-click listener.
	 */
	public Context context;
	public TaxisFrontPageView(Context context, String title, QuoteListPresenter pageManager) {
		super(context, title, pageManager);

	}

	@Override
	public final int getPageType() {
		return 34816;
	}
	@Override
	public void init(Context context) {
		this.context = context;
		final View view = LayoutInflater.from(context).inflate(R.layout.fragment_quote_taxis, this);
		this.listView = (RTPullListView) view.findViewById(R.id.lvTaxis);
		this.listView.setOnItemClickListener(this);
		this.listView.setScrollListener(this);
		this.listView.setDividerHeight(0);
		// The result is cast to QuoteTaxisAdapter, so createAdapter has to return that type for
		// this title.
		this.adapter = (QuoteTaxisAdapter) this.pageManager.createAdapter(this.title);
		this.listView.setQuoteAdapter(this.adapter);
		this.adapter.registerDataSetObserver(new VisiblePositionObserver(this));
		this.listView.setRefreshListener(new FrontPageListener(this));
		this.listView.setOnItemLongClickListener(new PageItemLongClickListener(this, this.context));
	}
	
	// 仅用 update 中的非零（非空）值覆盖 quoteData 中的对应字段
	private static void mergeQuoteData(final QuoteSnapshot quoteData, final QuoteSnapshot update) {
		// Does nothing if either snapshot is null. A zero in update means no value: if
		// quoteData.newPrice is 10.5 and update.newPrice is 0, it stays 10.5, and if
		// update.newPrice is 10.6 it becomes 10.6. An update therefore cannot set a field to zero.
		if (quoteData != null && update != null) {
			quoteData.hold = ((update.hold == 0) ? quoteData.hold : update.hold);
			quoteData.avgPrice = ((update.avgPrice == 0.000000) ? quoteData.avgPrice : update.avgPrice);
			quoteData.askPrice = ((update.askPrice == 0.000000) ? quoteData.askPrice : update.askPrice);
			quoteData.askVolume = ((update.askVolume == 0) ? quoteData.askVolume : update.askVolume);
			quoteData.volume = ((update.volume == 0) ? quoteData.volume : update.volume);
			quoteData.lowPrice = ((update.lowPrice == 0.000000) ? quoteData.lowPrice : update.lowPrice);
			quoteData.curVolume = ((update.curVolume == 0) ? quoteData.curVolume : update.curVolume);
			quoteData.avgPrice = ((update.avgPrice == 0.000000) ? quoteData.avgPrice : update.avgPrice);
			quoteData.lastClose = ((update.lastClose == 0.000000) ? quoteData.lastClose : update.lastClose);
			quoteData.bidVolume = ((update.bidVolume == 0) ? quoteData.bidVolume : update.bidVolume);
			quoteData.newPrice = ((update.newPrice == 0.000000) ? quoteData.newPrice : update.newPrice);
			quoteData.openPrice = ((update.openPrice == 0.000000) ? quoteData.openPrice : update.openPrice);
			quoteData.highPrice = ((update.highPrice == 0.000000) ? quoteData.highPrice : update.highPrice);
			quoteData.lastAvg = ((update.lastAvg == 0.000000) ? quoteData.lastAvg : update.lastAvg);
			quoteData.extra = ((update.extra == null) ? quoteData.extra : update.extra);
			quoteData.volume = ((update.volume == 0) ? quoteData.volume : update.volume);
			quoteData.bidPrice = ((update.bidPrice == 0.000000) ? quoteData.bidPrice : update.bidPrice);
			quoteData.time = ((update.time == 0) ? quoteData.time : update.time);
		}
	}
	
	@Override
	public synchronized void onCancel() {
		// An empty adapter means the first fill, taken from the cached list for this title; with
		// no cached list the call changes nothing.
		if(adapter.getQuoteItems().size() == 0){
			final List cachedList = (List)this.pageManager.cachedLists.get(this.title);
            if (cachedList != null) {
                final List<StockRow> hotBlockItems = (List<StockRow>) this.adapter.getHotBlockItems();
                for (final StockRow stockRow : hotBlockItems) {
                    for (int n = 0; n < cachedList.size(); ++n) {
                        final StockRow cachedRow = (StockRow)cachedList.get(n);
                        // A cached row matches a hot block row only when both label and name are
                        // equal; the first match is merged and the inner search stops.
                        if (cachedRow.getLabel().equals(stockRow.getLabel()) && cachedRow.getName().equals(stockRow.getName())) {
                        	final QuoteSnapshot quote = stockRow.getQuote();
                            mergeQuoteData(quote, cachedRow.getQuote());
                            stockRow.setQuote(quote);
                            // A blank cached code leaves the row's code as it is.
                            if (cachedRow.getCode() != null && cachedRow.getCode().trim().length() != 0) {
                                stockRow.setCode(cachedRow.getCode());
                            }
                            QuoteListPresenter.fillRowValues(stockRow);
                            break;
                        }
                    }
                }
                // addAll appends the cached row objects themselves, so the adapter and the cache
                // hold the same rows.
                this.adapter.getQuoteItems().addAll(cachedList);
                // This path does not call notifyDataSetChanged itself; a ListRefreshTask is posted
                // to run after 200 ms.
                postDelayed(new ListRefreshTask(this), 200L);
                return;
			}
		}else{
			// Takes at most one pending batch per call; a null batch ends the call without
			// changes.
			final List<StockRow> list = (List<StockRow>)this.pageManager.pendingLists.poll();
            if (list == null) {
                return;
            }
            boolean changed = false;
            for (final StockRow pendingRow : list) {
                final List hotBlockItems2 = this.adapter.getHotBlockItems();
                for (int n2 = 0; n2 < hotBlockItems2.size(); ++n2) {
                    final StockRow hotBlockRow = (StockRow)hotBlockItems2.get(n2);
                    // Hot block rows match on label alone, and the loop does not stop at the first
                    // match, so every row with that label gets the update.
                    if (hotBlockRow.getLabel().equals(pendingRow.getLabel())) {
                    	final QuoteSnapshot quote = hotBlockRow.getQuote();
                        mergeQuoteData(quote, pendingRow.getQuote());
                        hotBlockRow.setQuote(quote);
                        // A code that is blank or "-" is not copied over the row's code.
                        if (pendingRow.getCode() != null && !pendingRow.getCode().trim().equals("") && !pendingRow.getCode().trim().equals("-")) {
                            hotBlockRow.setCode(pendingRow.getCode());
                        }
                        QuoteListPresenter.fillRowValues(hotBlockRow);
                        changed = true;
                    }
                }
                // Main rows are matched the same way, by label only.
                final List items = this.adapter.getQuoteItems();
                for (int n3 = 0; n3 < items.size(); ++n3) {
                    final StockRow itemRow = (StockRow)items.get(n3);
                    if (itemRow.getLabel().equals(pendingRow.getLabel())) {
                    	final QuoteSnapshot quote = itemRow.getQuote();
                        mergeQuoteData(quote, pendingRow.getQuote());
                        itemRow.setQuote(quote);
                        if (pendingRow.getCode() != null && !pendingRow.getCode().trim().equals("") && !pendingRow.getCode().trim().equals("-")) {
                            itemRow.setCode(pendingRow.getCode());
                        }
                        QuoteListPresenter.fillRowValues(itemRow);
                        changed = true;
                    }
                }
            }//end for
            
            // The adapter is notified once per batch, and only if at least one row matched.
            if (changed) {
                this.adapter.notifyDataSetChanged();
            }
		}//end else
	}

	@Override
	public boolean allowSwipeRight() {
		// Lets the pageManager handle the swipe; the swipe is always allowed.
		pageManager.onSwipeRight();
		return true;
	}

	public final RTPullListView getListView() {
		return this.listView;
	}
	@Override
	public void onItemClick(AdapterView adapterView, View view, int position, long id) {
		final QuoteTaxisAdapter quoteTaxisAdapter = (QuoteTaxisAdapter) this.listView.getQuoteAdapter();
		if (quoteTaxisAdapter.getHotBlockItems().size() > 0) {
			// Converts the list position into an index into quoteItems: two rows come before the
			// items when hot block rows exist, otherwise one, so position 5 with hot blocks gives
			// index 3. Taps on those leading rows give a negative index and are ignored.
			position -= 2;
		} else {
			--position;
		}
		if (position >= 0) {
			final StockRow stockRow = (StockRow) quoteTaxisAdapter
					.getQuoteItems().get(position);
			this.pageManager.onHotBlockClick(stockRow, 1);
		}
	}
}
