package com.zenretor.djs.app.activity;

import com.zenretor.djs.app.view.ScrollCallback;

import com.zenretor.djs.log.Logger2;

/**
 * Logs the first and last visible positions of the whole symbol list while it scrolls and when
 * scrolling ends.
 */
final class WholeSymbolScrollListener implements ScrollCallback
{
  final WholeSymbolListActivity activity;

  WholeSymbolScrollListener(WholeSymbolListActivity paramWholeSymbolListActivity)
  {
    this.activity = paramWholeSymbolListActivity;
  }

  @Override
  public final void onScrollFinished(int paramInt1, int paramInt2)
  {
    Logger2.log("WholeSymbolListActivity", "滚动完成，可见起点：" + paramInt1 + "，可见终点：" + paramInt2);
  }

  @Override
  public final void onScrolling(int paramInt1, int paramInt2)
  {
    Logger2.log("WholeSymbolListActivity", "滚动进行中，可见起点：" + paramInt1 + "，可见终点：" + paramInt2);
  }
}
