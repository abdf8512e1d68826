package com.zenretor.djs.app.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.timing.TickTime;
import com.zenretor.api.util.TextUtil;
import com.zenretor.djs.app.view.TickItem;
import com.zenretor.djs.app.view.ViewFinder;
import com.zenretor.djs.quote.model.QuoteSnapshot;
import com.lorsaren.dianzheng.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows ticks two per row: time and price of one tick, then time and price of the next.
 */
final class TickDetailAdapter extends BaseAdapter
{
  /**
   * Only columns 0 to columnCount-1 are filled, so a smaller value leaves later cells unset.
   */
  private final int columnCount;
  private final QuoteSnapshot quoteSettings;
  private final List items;
  private float valueScale;
  private final Context context;

  public TickDetailAdapter(Context paramContext, int paramInt, QuoteSnapshot paramQuoteSettings)
  {
    this.context = paramContext;
    this.columnCount = paramInt;
    this.items = new ArrayList();
    this.valueScale = 0.0F;
    this.quoteSettings = paramQuoteSettings;
  }

  // text color by sign prefix: ' ' black, '+' red, otherwise green
  private static int colorOf(String paramString)
  {
    // This default color applies to any prefix other than ' ' or '+'.
    int i = -16732087;
    // The string must be non-empty, because charAt(0) throws on an empty string.
    switch (paramString.charAt(0))
    {
    case ' ':
      i = -16777216;
      break;
    case '+':
      i = -246740;
      break;
    default:
      break;
    }
    return i;
  }

  // formats as " HH:mm:ss", with the hour shifted by 8
  private static String formatTime(TickTime paramTickTime)
  {
    // Adding 24 before the modulo keeps the result in 0..23, e.g. hour 17 gives (17+8+24)%24 = 1,
    // formatted " 01:05:09".
    int i = (paramTickTime.hour + 8 + 24) % 24;
    // The leading space is the sign slot, so colorOf picks the ' ' color and callers strip it with
    // substring(1).
    StringBuilder localStringBuilder = new StringBuilder(" ");
    localStringBuilder.append(TextUtil.padTwoDigits(i)).append(":");
    localStringBuilder.append(TextUtil.padTwoDigits(paramTickTime.minute)).append(":");
    return localStringBuilder.append(TextUtil.padTwoDigits(paramTickTime.second)).toString();
  }

  /**
   * Two times are the same minute when they match up to the last ':', e.g. " 09:30:15" and "
   * 09:30:59".
   */
  private static boolean isSameMinute(String paramString1, String paramString2)
  {
    boolean bool = false;
    try
    {
      String str1 = paramString1.substring(0, paramString1.lastIndexOf(':'));
      String str2 = paramString2.substring(0, paramString2.lastIndexOf(':'));
      if (str1.equals(str2))
        bool = true;
      return bool;
    }
    catch (Exception localException)
    {
    }
    return false;
  }

  public final void setData(List paramList, float paramFloat)
  {
    // A null or empty list keeps the previous ticks and sends no refresh, but valueScale is still
    // replaced.
    if ((paramList != null) && (paramList.size() > 0))
    {
      this.items.clear();
      this.items.addAll(paramList);
      notifyDataSetChanged();
    }
    this.valueScale = paramFloat;
  }

  @Override
  public final int getCount()
  {
    // Rows are half the tick count, e.g. 6 ticks give 3 rows. This keeps position+1 inside the
    // list.
    return this.items.size() / 2;
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }

  @Override
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    if (paramView == null)
      paramView = LayoutInflater.from(this.context).inflate(R.layout.activity_tick_main_item, null);
    TextView localTextView1 = (TextView)ViewFinder.findCachedView(paramView, R.id.header_id_1);
    TextView localTextView2 = (TextView)ViewFinder.findCachedView(paramView, R.id.header_id_2);
    ViewFinder.findCachedView(paramView, R.id.header_id_3);
    TextView localTextView3 = (TextView)ViewFinder.findCachedView(paramView, R.id.header_id_4);
    TextView localTextView4 = (TextView)ViewFinder.findCachedView(paramView, R.id.header_id_5);
    View localView = paramView.findViewById(R.id.divide_id);
    int i = this.items.size();
    if ((i > paramInt) && (i > 0))
    {
      if (paramInt == i - 1)
      {
        long l1 = ((TickItem)this.items.get(paramInt)).volume;
      }
      else
      {
        long l2 = ((TickItem)this.items.get(1 + paramInt)).volume;
      }
    }
    // a row shows two consecutive ticks
    TickItem localQuoteSnapshot1 = (TickItem)this.items.get(2 * paramInt);
    TickItem localQuoteSnapshot2 = (TickItem)this.items.get(2 * paramInt + 1);
    int j = this.quoteSettings.decimals;
    int k = 0;
    for (int m = 0; m < this.columnCount; m++)
    {
      switch (m)
      {
      case 0:
        {
          TickTime localTickTime2 = new TickTime();
          localTickTime2.setTime(localQuoteSnapshot1.time);
          String str5 = formatTime(localTickTime2);
          // Only a row with a following tick can show the minute divider.
          if (2 * paramInt + 2 < i)
          {
            TickTime localTickTime3 = new TickTime();
            localTickTime3.setTime(((TickItem)this.items.get(2 * paramInt + 2)).time);
            // the divider is shown when the next tick is in another minute
            if (!isSameMinute(str5, formatTime(localTickTime3)))
              k = 1;
          }
          // substring(1) drops the sign slot that colorOf has just used for the color.
          localTextView1.setText(str5.substring(1));
          localTextView1.setTextColor(colorOf(str5));
          break;
        }
      case 1:
        {
          // The price is formatted with valueScale and the settings' decimal digits. Its first
          // character is the sign that sets the color.
          String str4 = TextUtil.formatSignedNumber(localQuoteSnapshot1.price, this.valueScale, j);
          localTextView2.setText(str4.substring(1));
          localTextView2.setTextColor(colorOf(str4));
          break;
        }
      // Column 2 is not filled.
      case 2:
        break;
      case 3:
        {
          TickTime localTickTime1 = new TickTime();
          localTickTime1.setTime(localQuoteSnapshot2.time);
          String str1 = formatTime(localTickTime1);
          localTextView3.setText(str1.substring(1));
          localTextView3.setTextColor(colorOf(str1));
          break;
        }
      case 4:
        {
          String str3 = TextUtil.formatSignedNumber(localQuoteSnapshot2.price, this.valueScale, j);
          localTextView4.setText(str3.substring(1));
          localTextView4.setTextColor(colorOf(str3));
          break;
        }
      default:
        break;
      }
    }
    // The divider is VISIBLE when the next tick falls in another minute, GONE otherwise.
    localView.setVisibility(k != 0 ? 0 : 8);
    return paramView;
  }
}
