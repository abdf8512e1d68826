/*
 * Back button handler for the tick deal detail screen. It closes the activity, releases its data
 * loader, then sets the slide-out-right exit animation, which takes effect because it follows
 * finish.
 */
package com.zenretor.djs.app.activity;

import android.view.View;

import com.lorsaren.dianzheng.R;

final class TickDealBackClickListener
  implements View.OnClickListener
{
  final TickDealDetailActivity activity;

  TickDealBackClickListener(TickDealDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.finish();
    this.activity.dataLoader.release();
    this.activity.overridePendingTransition(R.anim.push_none, R.anim.push_right_out);
  }
}
