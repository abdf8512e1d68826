/*
 * Lets the user order all quote markets and pick a favourite subset, then saves both to
 * MarketPrefs when the finish control is tapped. On first use (allMarketCount 0), it seeds the
 * full list from MarketData.records and moves the defualt_stock resource names to the front. It
 * numbers both lists from 1. State lives in four parallel lists: names with selectedIndexes for
 * all markets, and selectedNames with selectedIds for favourites. onOrderChanged rebuilds the
 * favourites in full-list order. onSelectionChanged sets the flag that makes finishing report
 * RESULT_OK.
 */
package com.zenretor.djs.app.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zenretor.api.util.AppConfig;
import com.zenretor.djs.app.view.dslv.DragSortListView;
import com.zenretor.djs.log.Logger2;
import com.zenretor.djs.core.config.MarketPrefs;
import com.zenretor.djs.quote.model.MarketData;
import com.zenretor.djs.quote.model.StockInfo;
import com.lorsaren.dianzheng.R;

import java.util.ArrayList;
import java.util.List;

public class MarketSelectingActivity extends BaseActivity implements View.OnClickListener{

	// 所有的行情名称
	List names ;
	// 所有的行情排序
	List selectedIndexes;
	// 用户自选行情名称
	List selectedNames ;
	// 用户自选行情排序
	List selectedIds;

	private MarketSelectingAdapter adapter = null;
	private DragSortListView listView = null;
	private String[] defaultStocks;
	private String[] defaultNames;
	/**
	 * When true, finishing reports RESULT_OK; otherwise it reports RESULT_CANCELED.
	 */
	boolean changed = false;


	private static void logIntArray(int[] values) {
		int length = values.length;
        StringBuilder sb = new StringBuilder();
	    for (int i = 0; i < length; i++) {
	    	sb.append(values[i]).append(",");
	    }
        Logger2.debug("MarketSelectingActivity", sb.toString());
    }

    private static void addIntsToList(int[] array, List list) {
        for (int i : array) {
            list.add(i);
        }
    }

	static void logStringArray(String[] values) {
		int length = values.length;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
	    	sb.append(values[i]).append(",");
	    }
        Logger2.debug("MarketSelectingActivity", sb.toString());
    }

    private static void addStringsToList(String[] array, List list) {
        for (String str : array) {
            list.add(str);
        }
    }

    /**
     * Unboxes each element; a null array yields an empty int array.
     */
    private static int[] toIntArray(Integer[] array) {
    	int[] result;
    	if (array != null) {
    		int length = array.length;
    		result = new int[length];
    		for(int i=0;i<length;i++)
    			result[i] = array[i];
    	}else{
    		result = new int[0];
    	}
    	return result;
    }

    // 对用户自选行情进行排序
    private String[] reorderMarkets(final String[] stockinfos) {

        List favs = new ArrayList();
        List all = new ArrayList();
        for (int i = 0; i < defaultNames.length; i++) {
            all.add(defaultNames[i]);
        }
        for (int i = 0; i < stockinfos.length; i++) {
            for (String name : defaultNames) {
                if (name.equals(stockinfos[i])) {
                    favs.add(stockinfos[i]);
                    all.remove(name);
                    break;
                }
            }
        }
        // 优先排序用户自选股，再填充其余股票（按默认顺序）
        String[] topMarkets = new String[favs.size()];
        // 得到用户自选行情名称
        for (int i = 0; i < favs.size(); i++) {
            topMarkets[i] = (String) favs.get(i);
        }
        favs.addAll(all); // all only remaining items

        //默认行情名称

        for (int i = 0; i < favs.size(); i++) {
            defaultNames[i] = (String) favs.get(i);
        }
        return topMarkets;
    }

	static void onSelectionChanged(MarketSelectingActivity activity) {
		activity.changed = true;
	}

	// 按全部行情的排序重新排列用户自选行情
	static void onOrderChanged(MarketSelectingActivity activity) {
		// Walks the full order and keeps each favourite id in the position it appears there,
		// taking its name from names. For example, indexes [3,1,2], names [C,A,B] and ids [1,3]
		// become ids [3,1] and names [C,A]. Ids missing from selectedIndexes are dropped.
		int size = activity.selectedIndexes.size();
		int selectedSize = activity.selectedIds.size();
		List sortedIds = new ArrayList(selectedSize);
		List sortedNames = new ArrayList(selectedSize);
		for (int i = 0; i < size; i++) {
			int index = (Integer) activity.selectedIndexes.get(i);
			for (int j = 0; j < selectedSize; j++) {
				if (index == ((Integer) activity.selectedIds.get(j)).intValue()) {
					sortedIds.add(index);
					sortedNames.add((String) activity.names.get(i));
				}
			}
		}
		activity.selectedIds.clear();
		activity.selectedNames.clear();
		activity.selectedIds.addAll(sortedIds);
		activity.selectedNames.addAll(sortedNames);
	}


    @Override
    public final void onMessage(Message msg) {
    }

	@Override
	public void onClick(View view) {		

		switch(view.getId()){

		case R.id.finish_id:  
			// The lists are converted back to arrays; the Integer[] casts hold because
			// addIntsToList filled them with boxed ints.
			MarketPrefs manager = new MarketPrefs(this);
			manager.allMarketNames  = (String[])names.toArray(new String[0]);
			manager.userMarketCount = selectedIds.size();
			manager.allMarketSorts  = toIntArray((Integer[])selectedIndexes.toArray(new Integer[0]));
			manager.userMarketSorts = toIntArray((Integer[])selectedIds.toArray(new Integer[0]));
			manager.userMarketNames = (String[])selectedNames.toArray(new String[0]);
			manager.save();
			setResult(changed ? RESULT_OK : RESULT_CANCELED);
			MarketSelectingActivity.this.finish();
			overridePendingTransition(R.anim.push_none, R.anim.push_bottom_out);  // 底部向下退出动画
			
			break;
		default:
			break;
		}
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_quote_quick_market);

		TextView titlemarketView = (TextView)findViewById(R.id.title_id);
		TextView finishView = (TextView)findViewById(R.id.finish_id);

		titlemarketView.setText(R.string.more_markets);
		finishView.setOnClickListener(this);

		listView = (DragSortListView) findViewById(R.id.listview_id);
		listView.setDivider(new ColorDrawable(getResources().getColor(R.color.title_background)));
		listView.setDividerHeight(1);
		AppConfig.currentPage = 22;

		MarketPrefs manager = new MarketPrefs(this);
		names = new ArrayList(manager.allMarketNames.length);
		selectedIndexes = new ArrayList(manager.allMarketSorts.length);
		selectedNames = new ArrayList(manager.userMarketNames.length);
		selectedIds = new ArrayList(manager.userMarketSorts.length);
        //第一次登录 默认全部行情
		if (manager.allMarketCount == 0) {

			// The seeded values live only in this MarketPrefs object until finish saves them.
			int length = MarketData.records.size();
        	defaultNames = new String[length];
        	for (int i = 0; i < length; i++) {
        		defaultNames[i] = ((StockInfo)MarketData.records.get(i)).name;
        	}
        	
            // Called after defaultNames is filled, because reorderMarkets reads and rewrites it.
            defaultStocks = reorderMarkets(this.getResources().getStringArray(R.array.defualt_stock));

            manager.allMarketNames = defaultNames;
            manager.allMarketCount = length;
            int[] sorts = new int[length];
            // Sort numbers are 1-based positions; for a length of 3 this gives [1,2,3].
            for (int i = 1; i <= length; i++) {
                sorts[i - 1] = i;
            }
            manager.allMarketSorts = sorts;

            manager.userMarketNames = defaultStocks;
            manager.userMarketCount = defaultStocks.length; 
            sorts = new int[defaultStocks.length];
            for (int i = 1; i <= defaultStocks.length; i++) {
                sorts[i - 1] = i;
            }
            manager.userMarketSorts = sorts;
		}
		// Fills the lists from the prefs, whether they were loaded or just seeded, before the
		// adapter reads them.
		addStringsToList(manager.allMarketNames, names);
		addIntsToList(manager.allMarketSorts, selectedIndexes);
		addStringsToList(manager.userMarketNames, selectedNames);
		addIntsToList(manager.userMarketSorts, selectedIds);
		
		adapter = new MarketSelectingAdapter(this, this);
		listView.setAdapter(adapter);
		logStringArray(manager.allMarketNames);
		logIntArray(manager.allMarketSorts);
		logStringArray(manager.userMarketNames);
	}

}
