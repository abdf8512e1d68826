/*
 * Shows every commodity of one market as a sortable quote list with pull-to-refresh. onCreate
 * reads the market and its rows from the intent extras, picks the header columns for the market
 * type and fills each row's cells, then MarketDataLoadTask finishes the list setup. Message 20
 * drains one batch of queued quote updates from the updater and merges it field by field into the
 * rows the adapter shows. The refreshing and popupShowing flags keep the long-press popup and
 * pull-to-refresh from overlapping.
 */
package com.zenretor.djs.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Window;
import android.widget.PopupWindow;

import com.garsanex.kline.QuoteColumns;
import com.zenretor.api.util.NumberParser;
import com.zenretor.djs.app.view.FrontPageCallback;
import com.zenretor.djs.app.view.HeaderStateListener;
import com.zenretor.djs.app.view.MarketListView;
import com.zenretor.djs.app.view.QuoteTitleView;
import com.zenretor.djs.app.view.RefreshCallback;
import com.zenretor.djs.app.view.RefreshHeaderController;
import com.zenretor.djs.app.view.RefreshableView2;
import com.zenretor.djs.app.view.ScrollCallback;
import com.zenretor.djs.app.view.SortCallback;
import com.zenretor.djs.app.view.StockRow;
import com.zenretor.djs.core.quote.QuoteListUpdater;
import com.zenretor.djs.quote.model.QuoteSnapshot;
import com.zenretor.djs.quote.model.StockInfo;
import com.lorsaren.dianzheng.R;

import java.util.Iterator;
import java.util.List;

public class WholeSymbolListActivity extends BaseActivity implements FrontPageCallback, HeaderStateListener, RefreshCallback, SortCallback, ScrollCallback
{
	private QuoteTitleView titleView;
	MarketListView marketListView;
	WholeSymbolListAdapter adapter;
	
	private StockInfo marketInfo;
	List commodityList;
	/**
	 * Header column codes for the market type; each code selects a label and is passed to
	 * StockRow.fillCells.
	 */
	byte[] decimals;
	QuoteListUpdater dataManager;
	private int marketType = 0;
	private int precision = 0;
	private int sortField = 0;
	private String marketName = "";
	private boolean loaded = false;
	private int sortIndex = 0;
	private PopupWindow sortPopup = null;
	private boolean scrolling = false;
	private byte byte2 = 0;
	private byte byte3 = 1;
	
	boolean refreshing = false;
	boolean popupShowing = false;
	RefreshHeaderController refreshController = null;
	
	private boolean enableRefresh = false;
	/**
	 * One sort state per header column, built in the background by initSortStates.
	 */
	int[] sortStates;

	/**
	 * Labels parallel to decimals, empty for codes past the end of QuoteColumns.columnLabels.
	 */
	String[] decimalLabels;

	// every column starts in the same sort state
	static void initSortStates(WholeSymbolListActivity activity)
	{
		// Sized from decimals, so a market with three columns gets three states, each 1.
		int length = activity.decimals.length;
		activity.sortStates = new int[length];
		for (int i = 0; i < length; i++)
		{
			byte[] decimals = activity.decimals;
			activity.sortStates[i] = 1;
		}
	}
	
	@Override
    public final void onStateChanged(int state) {
        refreshController.onHeaderState(state);
    }
	
    @Override
	public final void onMessage(Message message) 
    {
    	if (message.what == 20)
		{
    		// Takes one update batch per message; an empty queue gives null and nothing happens.
    		List list = (List) dataManager.pendingUpdates.poll();
			if (list != null)
			{
				Iterator iterator = list.iterator();
				while (iterator.hasNext())
				{
					StockRow row2 = (StockRow) iterator.next();
					List items = adapter.getItems();
					// There is no break after a match, so every shown row with the same label gets
					// the update.
					for (int i = 0; i < items.size(); i++)
					{
						StockRow row3 = (StockRow)items.get(i);
						if (!row3.getLabel().equals(row2.getLabel())) continue;
						QuoteSnapshot b1 = row3.getQuote();
						QuoteSnapshot b2 = row2.getQuote();
						if (b1 != null && b2 != null)
						{
						   // a zero or null value in the update keeps the current one
						   b1.time = (b2.time == 0 ? b1.time : b2.time);
						   b1.openPrice = (b2.openPrice == 0.0F ? b1.openPrice : b2.openPrice);
						   b1.lastAvg = (b2.lastAvg == 0.0F ? b1.lastAvg : b2.lastAvg);
						   b1.buyVolume = (b2.buyVolume == 0 ? b1.buyVolume : b2.buyVolume);
						   b1.sellVolume = (b2.sellVolume == 0 ? b1.sellVolume : b2.sellVolume);
						   b1.newPrice = (b2.newPrice == 0.0F ? b1.newPrice : b2.newPrice);
						   b1.hold = (b2.hold == 0 ? b1.hold : b2.hold);
						   b1.highPrice = (b2.highPrice == 0.0F ? b1.highPrice : b2.highPrice);
						   b1.lowPrice = (b2.lowPrice == 0.0F ? b1.lowPrice : b2.lowPrice);
						   b1.avgPrice = (b2.avgPrice == 0 ? b1.avgPrice : b2.avgPrice);
						   b1.bidPrice = (b2.bidPrice == 0.0F ? b1.bidPrice : b2.bidPrice);
						   b1.askPrice = (b2.askPrice == 0.0F ? b1.askPrice : b2.askPrice);
						   b1.limitUpPrice = (b2.limitUpPrice == 0.0F ? b1.limitUpPrice : b2.limitUpPrice);
						   b1.limitDownPrice = (b2.limitDownPrice == 0.0F ? b1.limitDownPrice : b2.limitDownPrice);
						   b1.status = (b2.status == null ? b1.status : b2.status);
						   b1.volume = (b2.volume == 0 ? b1.volume : b2.volume);
						   b1.changeRate = (b2.changeRate == 0.0F ? b1.changeRate : b2.changeRate);
						   b1.lastHold = (b2.lastHold == 0 ? b1.lastHold : b2.lastHold);
						   b1.decimals = (b2.decimals == 0 ? b1.decimals : b2.decimals);
						   b1.buyLevels = (b2.buyLevels.isEmpty() ? b1.buyLevels : b2.buyLevels);
						   b1.sellLevels = (b2.sellLevels.isEmpty() ? b1.sellLevels : b2.sellLevels);

						}
						// The quote is set back and the cells rebuilt even when either quote was
						// null.
						row3.setQuote(b1);
						// The code is copied only when, after trimming, it is neither empty nor a
						// lone dash.
						if (row2.getCode() != null && !row2.getCode().trim().equals("") && !row2.getCode().trim().equals("-"))
							row3.setCode(row2.getCode());
						
						row3.fillCells(decimals);
					}
				}
				// The adapter is refreshed once per batch, not once per row.
				adapter.notifyDataSetChanged();
			}
		}
	}
    @Override
	public final void onRefreshViewBound(RefreshableView2 view)
    {
		// Remembered so long presses are ignored while the refresh header is visible.
		refreshing = view.isHeaderVisible();
	}

	@Override
	public final void performRefresh() {
		// Runs on the refresh task's thread once the header is released: asks again, then hides it.
		dataManager.requestQuoteUpdate(commodityList);
		refreshController.getRefreshView().startRefresh();
	}

	@Override
	public final void onSortChanged(int slot, int sortType) {
		sortIndex = slot;
		// Sorts the adapter's item list in place by the chosen column and direction.
		java.util.Collections.sort(adapter.getItems(), new WholeSymbolRowComparator(slot, sortType));
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public final boolean canRefresh() {
		// A pull-to-refresh is refused while the quick trade popup is open.
		return !popupShowing;
	}
	
	@Override
	public final void onScrollStart()
	{
		// This callback closes the list with a right-push transition.
		finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
	
	@Override
	public final void onScrollEnd()
	{
		
	}
	
	@Override
	public final void onLoadStart()
	{
		dataManager.requestQuoteUpdate(commodityList);
	}
	
	@Override
	public final void onLoadEnd()
	{
		// Opens the search screen, sliding it in from the bottom.
		Intent intent = new Intent(this, SearchActivity.class);
		this.startActivity(intent); 
		overridePendingTransition(R.anim.push_bottom_in, R.anim.push_none);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{ 
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds the content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_quote_whole_symbol_list);
		
		this.titleView = ((QuoteTitleView)findViewById(R.id.title_layout_id));
		this.titleView.setTitleMode(0);
		this.titleView.setListener(this);
		dataManager = new QuoteListUpdater(this);
		refreshController = new RefreshHeaderController(this, this, this);
		marketListView = (MarketListView)findViewById(R.id.market_listview_id);
		marketListView.setScrollCallback(this);
		marketListView.setSortCallback(this);
		marketListView.setScrollCallback(new WholeSymbolScrollListener(this));
		marketListView.setOnItemLongClickListener(new WholeSymbolItemLongClickListener(this));
		marketListView.setOnItemClickListener(new WholeSymbolItemClickListener(this));
		try
		{
			final Intent intent = this.getIntent();
			final Bundle bundle = intent.getExtras();
			// A missing extra or a failed cast lands in the catch below, which only prints the
			// stack trace.
			this.marketInfo = (StockInfo) bundle.getSerializable("marketInfo");
			this.commodityList = (List)bundle.getSerializable("commodityList");
			
			this.marketType = this.marketInfo.type;
			this.precision = NumberParser.toInt(this.marketInfo.precision);
			this.marketName = this.marketInfo.name;
			decimals = dataManager.getHeaderBytes(marketType);
			
			QuoteListUpdater dataManager = this.dataManager;
			byte[] decimals = this.decimals;
			String[] array;
			if (decimals != null && decimals.length != 0)
			{
				final int length = decimals.length;
				final int length2 = QuoteColumns.columnLabels.length;
				array = new String[length];
				// Worked example: with ten column labels, codes 0, 3 and 12 give label 0, label 3
				// and an empty string.
				for (int i = 0; i < length; ++i)
				{
					final byte n = decimals[i];
					if (n >= length2)
					{
						array[i] = "";
					}
					else
					{
						array[i] = QuoteColumns.columnLabels[n];
					}
				}
				
			}
			else
			{
				// A null or empty code array yields no labels.
				array = new String[0];
			}
			
			decimalLabels = array;
			for (final StockRow row : (List<StockRow>) commodityList)
			{
				row.fillCells(this.decimals);
			}
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// The finally block starts MarketDataLoadTask even when reading the extras threw.
			new MarketDataLoadTask(this, (byte)0).execute(new Void[0]);
		}
	}
	
    @Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Releases the quote updater after the base teardown.
		dataManager.release();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
