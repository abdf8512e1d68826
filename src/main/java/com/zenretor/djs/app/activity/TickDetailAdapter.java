/*
 * Lays out a list of ticks two per row: row p shows the time and price of ticks 2p and 2p+1.
 * Prices are formatted with the scale given to setData and the quote's decimal count, and each
 * text is colored by its leading sign character. A divider under a row marks that the next row's
 * first tick falls in a different minute.
 */
package com.zenretor.djs.app.activity;

import android.content.Context;
import android.graphics.Color;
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

final class TickDetailAdapter extends BaseAdapter
{
  /**
   * Number of columns walked in getView. Only cases 0, 1, 3 and 4 fill a view, so values above 5
   * add nothing.
   */
  private final int columnCount;
  private final QuoteSnapshot quote;
  private final List items;
  /**
   * Stays 0 until setData supplies a scale.
   */
  private float valueScale;
  private final Context context;

  public TickDetailAdapter(Context context, int columnCount, QuoteSnapshot quote)
  {
    this.context = context;
    this.columnCount = columnCount;
    this.items = new ArrayList();
    this.valueScale = 0.0F;
    this.quote = quote;
  }

  // text color by sign prefix: ' ' black, '+' red, otherwise green
  private static int colorOf(String text)
  {
    // Times from formatTime always start with a space, so they are always drawn black.
    int color = -16732087;
    switch (text.charAt(0))
    {
    case ' ':
      color = Color.BLACK;
      break;
    case '+':
      color = -246740;
      break;
    default:
      break;
    }
    return color;
  }

  // formats as " HH:mm:ss", with the hour shifted by 8
  private static String formatTime(TickTime time)
  {
    // Adding 24 before the modulo keeps the result in 0..23 for any hour from -32 up. For example,
    // hour 17 gives (17+32)%24 = 1, and hour 2 gives 10.
    int hour = (time.hour + 8 + 24) % 24;
    // The leading space makes colorOf pick black; callers strip it with substring(1).
    StringBuilder sb = new StringBuilder(" ");
    sb.append(TextUtil.padTwoDigits(hour)).append(":");
    sb.append(TextUtil.padTwoDigits(time.minute)).append(":");
    return sb.append(TextUtil.padTwoDigits(time.second)).toString();
  }

  /**
   * Compares the text before the last ':', so " 09:30:15" and " 09:30:59" match on " 09:30". A
   * text with no ':' makes substring throw, and the method then returns false.
   */
  private static boolean isSameMinute(String first, String second)
  {
    boolean same = false;
    try
    {
      String firstMinute = first.substring(0, first.lastIndexOf(':'));
      String secondMinute = second.substring(0, second.lastIndexOf(':'));
      if (firstMinute.equals(secondMinute))
        same = true;
      return same;
    }
    catch (Exception e)
    {
    }
    return false;
  }

  public final void setData(List ticks, float scale)
  {
    // A null or empty list keeps the current rows and skips the change notice, yet the scale is
    // still updated.
    if ((ticks != null) && (ticks.size() > 0))
    {
      this.items.clear();
      this.items.addAll(ticks);
      notifyDataSetChanged();
    }
    this.valueScale = scale;
  }

  @Override
  public final int getCount()
  {
    // Two ticks make one row, so an odd last tick is left out: 7 ticks give 3 rows covering ticks
    // 0 to 5.
    return this.items.size() / 2;
  }

  @Override
  public final Object getItem(int position)
  {
    return this.items.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    if (convertView == null)
      convertView = LayoutInflater.from(this.context).inflate(R.layout.activity_tick_main_item, null);
    TextView firstTimeView = (TextView)ViewFinder.findCachedView(convertView, R.id.header_id_1);
    TextView firstPriceView = (TextView)ViewFinder.findCachedView(convertView, R.id.header_id_2);
    ViewFinder.findCachedView(convertView, R.id.header_id_3);
    TextView secondTimeView = (TextView)ViewFinder.findCachedView(convertView, R.id.header_id_4);
    TextView secondPriceView = (TextView)ViewFinder.findCachedView(convertView, R.id.header_id_5);
    View divider = convertView.findViewById(R.id.divide_id);
    int count = this.items.size();
    if ((count > position) && (count > 0))
    {
      if (position == count - 1)
      {
        long l1 = ((TickItem)this.items.get(position)).volume;
      }
      else
      {
        long l2 = ((TickItem)this.items.get(1 + position)).volume;
      }
    }
    // a row shows two consecutive ticks
    TickItem firstTick = (TickItem)this.items.get(2 * position);
    TickItem secondTick = (TickItem)this.items.get(2 * position + 1);
    int decimals = this.quote.decimals;
    // Set to 1 when column 0 finds the next row's first tick in another minute. It stays 0 on the
    // last row or when columnCount is 0.
    int minuteChanged = 0;
    for (int column = 0; column < this.columnCount; column++)
    {
      switch (column)
      {
      case 0:
        {
          TickTime firstTime = new TickTime();
          firstTime.setTime(firstTick.time);
          String firstTimeText = formatTime(firstTime);
          // Tick 2p+2 is the first tick of the next row. The last row has none, so its divider
          // stays hidden.
          if (2 * position + 2 < count)
          {
            TickTime nextTime = new TickTime();
            nextTime.setTime(((TickItem)this.items.get(2 * position + 2)).time);
            // the divider is shown when the next tick is in another minute
            if (!isSameMinute(firstTimeText, formatTime(nextTime)))
              minuteChanged = 1;
          }
          firstTimeView.setText(firstTimeText.substring(1));
          firstTimeView.setTextColor(colorOf(firstTimeText));
          break;
        }
      case 1:
        {
          // The price is formatted with valueScale and the quote's decimal digits. Its first
          // character is the sign that sets the color.
          String firstPriceText = TextUtil.formatSignedNumber(firstTick.price, this.valueScale, decimals);
          firstPriceView.setText(firstPriceText.substring(1));
          firstPriceView.setTextColor(colorOf(firstPriceText));
          break;
        }
      // Column 2 has a view in the layout that is looked up but never filled.
      case 2:
        break;
      case 3:
        {
          TickTime secondTime = new TickTime();
          secondTime.setTime(secondTick.time);
          String secondTimeText = formatTime(secondTime);
          secondTimeView.setText(secondTimeText.substring(1));
          secondTimeView.setTextColor(colorOf(secondTimeText));
          break;
        }
      case 4:
        {
          String secondPriceText = TextUtil.formatSignedNumber(secondTick.price, this.valueScale, decimals);
          secondPriceView.setText(secondPriceText.substring(1));
          secondPriceView.setTextColor(colorOf(secondPriceText));
          break;
        }
      default:
        break;
      }
    }
    divider.setVisibility(minuteChanged != 0 ? View.VISIBLE : View.GONE);
    return convertView;
  }
}
