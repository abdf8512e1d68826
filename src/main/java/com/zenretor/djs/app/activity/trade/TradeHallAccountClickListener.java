/*
 * Opens the account detail screen when the trade hall's account area is tapped. It builds
 * name/value rows from the page's latest account, passes them to TradeTableDetail with a fixed
 * title, and slides the new screen up from the bottom.
 */
package com.zenretor.djs.app.activity.trade;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorsaren.dianzheng.R;

final class TradeHallAccountClickListener implements View.OnClickListener
{

    final TradeHallPage page;

    TradeHallAccountClickListener(TradeHallPage tradeHomePage)
    {
        page= tradeHomePage;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent();
        intent.setClass(page.context, TradeTableDetail.class);
        intent.putExtra("title", "我的账户");
        // The list is empty until an account reply has arrived.
        intent.putParcelableArrayListExtra("listData", page.getAccountRows());
        page.context.startActivity(intent);
        ((Activity)page.context).overridePendingTransition(R.anim.push_bottom_in, R.anim.push_none);
    }
}
