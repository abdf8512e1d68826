/*
 * Feeds a quote ranking list. When hotBlockItems is non-empty, position 0 is a row of three
 * hot-block tiles and every quote moves down one place, so position p shows quoteItems[p - 1].
 * Each quote row shows its code, its newest price and a colored rise/fall box whose text is chosen
 * by sortType. Clicks on the head layout, the tvItemRight view, the boxes and the tiles go through
 * small listener classes to the shared listener field. Price and box texts are centred by padding,
 * deferred through TextFitRunnable while a view has no width yet.
 */
package com.zenretor.djs.app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenretor.api.util.TextUtil;
import com.zenretor.djs.app.view.ColorScheme;
import com.zenretor.djs.app.view.StockRow;
import com.zenretor.djs.app.view.ViewFinder;
import com.zenretor.djs.core.config.AppSettingsPrefs;
import com.lorsaren.dianzheng.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class QuoteTaxisAdapter extends BaseAdapter {

	/**
	 * A single instance is shared by every row's rise/fall box. It must exist before any getView,
	 * so the constructor builds it first.
	 */
	View.OnClickListener riseFallClickListener;

    private final Context context;
    private final LayoutInflater inflater;
    private long creationTime = System.nanoTime();

    private boolean hasHotBlock;
    private List quoteItems = new ArrayList();
    private List hotBlockItems = new ArrayList();
    private HashMap itemCache = new HashMap();
    private int sortType = 0;
    
    /**
     * Package-private so the click listener classes in this package can call it.
     */
    TaxisActionListener listener;
    
    private final static byte sortCodes[] = { 0, 1, 2, 15, 7, 8 };
    
    public QuoteTaxisAdapter(Context context, TaxisActionListener listener) {
    	riseFallClickListener = new RiseFallClickListener(this);
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The starting sort type comes from saved settings; setSortType changes it for later
        // getView calls.
        this.sortType = new AppSettingsPrefs(context).userTaxisType;
        this.listener = listener;
    }

    // 宽度未知时等布局完成后再设置文字
    private void setTextFitted(TextView textView, String str)
    {
    	// A width of 0 means the view has not been laid out yet. Posting the work runs it after
    	// layout, when getWidth returns the real size.
    	int width = textView.getWidth();
    	if(width ==0)
    		textView.post(new TextFitRunnable(this, textView, str));
    	else
    		centerTextInView(textView, width, str);
    }

    /**
     * Centres by equal left and right padding rather than gravity. Example: a view 200 px wide and
     * text measuring 80 px give padding (200 - 80) / 2 = 60 on each side. Text as wide as the view
     * or wider keeps the current padding and is only set.
     */
    static void centerTextInView(TextView twRiseFall, int width, String str) {
        Paint paint = twRiseFall.getPaint();
        float textWidth = paint.measureText(str);
        twRiseFall.getPaddingLeft();
        twRiseFall.getPaddingRight();
        if(textWidth < (float)width)
        {
            int padding = (int)(((float)twRiseFall.getWidth() - textWidth) / 2.0F);
            twRiseFall.setPadding(padding, twRiseFall.getPaddingTop(), padding, twRiseFall.getPaddingBottom());
        }
        twRiseFall.setText(str);
    }

    
    /**
     * Returns a resolved color value, not a resource id: mode 1 is red, mode 2 is green, and 0 or
     * anything else is gray.
     */
    private int colorForTrend(int mode)
    {
    	int id = 0;
    	switch(mode) {
        	case 0: // '\0'
	            id = context.getResources().getColor(R.color.grayText);
	            break;					
	        case 1: // '\001'
	            id = context.getResources().getColor(R.color.red);
	            break;
	        case 2: // '\002'
	            id = context.getResources().getColor(R.color.green);
	            break;
	        default:
	            id = context.getResources().getColor(R.color.grayText);
	            break;
        }
    	return id;
    }
    public final List getHotBlockItems() {
        return hotBlockItems;
    }

    public final void setSortType(int sortType) {
        this.sortType = sortType;
    }

    /**
     * Replaces the list outright. getCount, getItem and getView read it on each call, so the new
     * list applies on their next call.
     */
    public final void setHotBlockItems(List hotBlockItems) {
        this.hotBlockItems = hotBlockItems;
    }

    public final List getQuoteItems() {
        return quoteItems;
    }

    public final int getSortType() {
        return sortType;
    }
 
    public final int getCount() {
        // Adds one extra row for the whole hot-block strip, not one per block: 20 quotes plus any
        // hot blocks give 21.
        int taxisItemSize = quoteItems.size();
        if (hotBlockItems.size() > 0) {
            taxisItemSize++;
        }
        return taxisItemSize;
    }

    public final Object getItem(int index) {
    	// Position 0 is the hot-block row, which has no single item, so it yields null. Quote rows
    	// undo the one-place shift.
    	if (hotBlockItems.size() > 0) {
            // 有热门板块
        	if(index==0){
        		return null;
        	}else{
        		return quoteItems.get(index - 1);
        	}
        } else {
            return quoteItems.get(index);
        }
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(final int position, View convertView, ViewGroup parent) {

    	// Recomputed on every call, so a swapped hot-block list changes the row layout at once.
    	// The quote branch below also reads it.
    	hasHotBlock = (hotBlockItems.size() != 0);
        
        if(position == 0 && hasHotBlock) {
            // Both row kinds share one recycled view type, so a convertView is reused only if it
            // is the hot-zone layout, checked by the presence of tvHotBlockName1.
            if(convertView == null || null == convertView.findViewById(R.id.tvHotBlockName1))
            {
            	convertView = inflater.inflate(R.layout.item_lv_fragment_taxis_hotzone, null);
            }
            try {
                TextView tvHotBlockName1 = (TextView) convertView.findViewById(R.id.tvHotBlockName1);
                TextView tvHotBlockName2 = (TextView) convertView.findViewById(R.id.tvHotBlockName2);
                TextView tvHotBlockName3 = (TextView) convertView.findViewById(R.id.tvHotBlockName3);

                TextView tvHotBlockPrice1 = (TextView) convertView.findViewById(R.id.tvHotBlockPrice1);
                TextView tvHotBlockPrice2 = (TextView) convertView.findViewById(R.id.tvHotBlockPrice2);
                TextView tvHotBlockPrice3 = (TextView) convertView.findViewById(R.id.tvHotBlockPrice3);
                TextView tvHotBlockAdr1 = (TextView) convertView.findViewById(R.id.tvHotBlockAdr1);
                TextView tvHotBlockAdr2 = (TextView) convertView.findViewById(R.id.tvHotBlockAdr2);
                TextView tvHotBlockAdr3 = (TextView) convertView.findViewById(R.id.tvHotBlockAdr3);
               
                LinearLayout bg1 = (LinearLayout)convertView.findViewById(R.id.hot_block_1);
                LinearLayout bg2 = (LinearLayout)convertView.findViewById(R.id.hot_block_2);
                LinearLayout bg3 = (LinearLayout)convertView.findViewById(R.id.hot_block_3);
                if (hotBlockItems.isEmpty()) {

                } else {

                    StockRow mrv1;
                    // Each tile reads cells 0 to 2. Cell 0 is the price ('-' when blank), cell 1's
                    // mode sets the tile color, and cells 1 and 2 are joined as 'a[b]', both
                    // prefixed '+' when that mode is 1. Example: '1.2' and '3.4%' with mode 1 give
                    // '+1.2[+3.4%]'.
                    mrv1 = (StockRow) hotBlockItems.get(0);
                    if (mrv1 != null) {
                        tvHotBlockName1.setText(mrv1.getCode());
                        ColorScheme vals[] = mrv1.getCells();
                        String val1 = vals[0].getPlaceholder();
                        tvHotBlockPrice1.setText(TextUtil.isBlank(val1) ? "-" : val1);
                        String val2 = vals[1].getPlaceholder();
                        bg1.setBackgroundColor(colorForTrend(vals[1].getMode()));
                        String val3 = vals[2].getPlaceholder();
                        if (vals[1].getMode() == 1) {
                            val2 = (new StringBuilder("+")).append(val2).toString();
                            val3 = (new StringBuilder("+")).append(val3).toString();
                        }
                        tvHotBlockAdr1.setText((new StringBuilder(String.valueOf(val2))).append("[").append(val3).append("]").toString());
                    } else {
                        tvHotBlockPrice1.setText("");
                        tvHotBlockName1.setText("");
                        bg1.setBackgroundColor(colorForTrend(0));
                        tvHotBlockAdr1.setText("");
                    }

                    // With fewer than three hot blocks, get(1) or get(2) throws. The catch below
                    // swallows it, leaving the remaining tiles unbound and setting no new click
                    // listeners.
                    StockRow mrv2 = (StockRow) hotBlockItems.get(1);
                    if (mrv2 != null) {
                        tvHotBlockName2.setText(mrv2.getCode());
                        ColorScheme vals[] = mrv2.getCells();
                        String val1 = vals[0].getPlaceholder();
                        tvHotBlockPrice2.setText(TextUtil.isBlank(val1) ? "-" : val1);

                        String val2 = vals[1].getPlaceholder();
                        bg2.setBackgroundColor(colorForTrend(vals[1].getMode()));
                        String val3 = vals[2].getPlaceholder();
                        if (vals[1].getMode() == 1) {
                            val2 = (new StringBuilder("+")).append(val2).toString();
                            val3 = (new StringBuilder("+")).append(val3).toString();
                        }
                        tvHotBlockAdr2.setText((new StringBuilder(String.valueOf(val2))).append("[").append(val3).append("]").toString());
                    } else {
                        tvHotBlockPrice2.setText("");
                        tvHotBlockName2.setText("");
                        tvHotBlockAdr2.setText("");
                        bg2.setBackgroundColor(colorForTrend(0));
                    }

                    StockRow mrv3 = (StockRow) hotBlockItems.get(2);
                    if (mrv3 != null) {
                        String val0 = mrv3.getCode();
                        ColorScheme vals[] = mrv3.getCells();
                        String val1 = vals[0].getPlaceholder();
                        String val2 = vals[1].getPlaceholder();
                        String val3 = vals[2].getPlaceholder();
                        if (vals[1].getMode() == 1) {
                            val2 = (new StringBuilder("+")).append(val2).toString();
                            val3 = (new StringBuilder("+")).append(val3).toString();
                        }
                        tvHotBlockPrice3.setText(TextUtil.isBlank(val1) ? "-" : val1);
                        tvHotBlockName3.setText(val0);
                        bg3.setBackgroundColor(colorForTrend(vals[1].getMode()));
                        tvHotBlockAdr3.setText((new StringBuilder(String.valueOf(val2))).append("[").append(val3).append("]").toString());
                    } else {
                        tvHotBlockPrice3.setText("");
                        tvHotBlockName3.setText("");
                        bg3.setBackgroundColor(colorForTrend(0));
                        tvHotBlockAdr3.setText("");
                    }

                    // Listeners are attached only after all three tiles bind; a null row reaches
                    // onHotBlockClick as null.
                    bg1.setOnClickListener(new HotBlockFirstClickListener(this,mrv1));
                    bg2.setOnClickListener(new HotBlockSecondClickListener(this,mrv2));
                    bg3.setOnClickListener(new HotBlockThirdClickListener(this,mrv3));
                }
            } catch (Exception e) {
            }
        } else {	
        	// Same layout check as above, keyed on name_id for quote rows.
        	if(convertView == null || null == convertView.findViewById(R.id.name_id))
            {
        		convertView = inflater.inflate(R.layout.item_lv_fragment_quote_taxis, null);
            }
            TextView vCode =  (TextView) convertView.findViewById(R.id.name_id);
            TextView tvNewestPrice = (TextView) convertView.findViewById(R.id.newest_price_id);
            TextView bg = (TextView) convertView.findViewById(R.id.rise_fall_item_id);
	        RelativeLayout vlayout = (RelativeLayout) convertView.findViewById(R.id.layoutHead);		
	        View lineView = convertView.findViewById(R.id.taxis_list_bottom_line);
	
	        // colorpos is the position of the first quote row. Only that row shows the head
	        // layout; every other row hides it, so recycled views do not keep it.
	        int colorpos = 0;
	        if(hasHotBlock)
	        {
	        	colorpos = 1;
	        }
	      
	        if(position ==colorpos)
	        {           	
	        	if(vlayout!=null)
	        	{
		        	vlayout.setVisibility(View.VISIBLE);
		        	vlayout.setOnClickListener(new HeadLayoutClickListener(this));	        
	        	}
	            TextView tvItemSortName = (TextView)ViewFinder.findCachedView(convertView, R.id.tvItemRight);
	            if(tvItemSortName !=null)
	            {
		            tvItemSortName.setOnClickListener(new RightButtonClickListener(this));
	            }
	        }else{
	        	if(vlayout!=null)
	        	{
	        		vlayout.setVisibility(View.GONE);
	        	}
	        }
	
	        //设置分界线
	        if(position == getCount() - 1){
	        	// Only the last row of the whole list, at getCount() - 1, hides its divider.
	        	// Visibility is set both ways because views are recycled.
	        	lineView.setVisibility(View.GONE);
	        }else{
	        	lineView.setVisibility(View.VISIBLE);
	        }
        
        try {
            // Undoes the hot-block shift: with hot blocks, position 1 maps to quoteItems[0].
            byte rowNo = 0;
            if (hasHotBlock) {
                rowNo = 1;
            }
            StockRow mrv = (StockRow) quoteItems.get(position - rowNo);
            // A null code throws here, and the catch below leaves the row's texts as the recycled
            // view had them.
            String name = mrv.getCode().trim();
            if (!(name == null || name.trim().length() == 0)) {
                vCode.setText(name);
            } else {
                vCode.setText("");
            }
            ColorScheme vals[] = mrv.getCells();
            if (vals != null) {
            	
            	bg.setOnClickListener(riseFallClickListener);
                String price = vals[0].getPlaceholder();
                setTextFitted(tvNewestPrice, (TextUtil.isBlank(price)) ? "-" : price);
                // riseFall starts as the price, so a sortType outside 0 to 3 shows the price in
                // the box.
                String riseFall = price;
                bg.setBackgroundColor(colorForTrend(vals[1].getMode()));
               
                // sortType 0 shows cell 1 and sortType 1 shows cell 2, each with '+' when cell 1's
                // mode is 1; sortTypes 2 and 3 show cells 3 and 4 unchanged. Example: sortType 1
                // with cell 2 '2.5%' and mode 1 gives '+2.5%'.
                switch(sortType)
                {
                	case 0:
                        riseFall = vals[1].getPlaceholder();
                        if (vals[1].getMode() == 1) {
                            riseFall = (new StringBuilder("+")).append(riseFall).toString();
                        }
                		break;
                	case 1:
                		riseFall = vals[2].getPlaceholder();
                        if (vals[1].getMode() == 1) {
                            riseFall =(new StringBuilder("+")).append(riseFall).toString();
                        }
                		break;
                	case 2:
                		riseFall = vals[3].getPlaceholder();
                		break;
                	case 3:
                		riseFall = vals[4].getPlaceholder();
                		break;
                }
                
                // A row with fewer cells than the chosen sortType reads throws above. It keeps the
                // background already set but shows its old box text.
                setTextFitted(bg, riseFall);
            }
        } catch (Exception corresponding) {
        } 
        
        }
        return convertView;
    }

}
