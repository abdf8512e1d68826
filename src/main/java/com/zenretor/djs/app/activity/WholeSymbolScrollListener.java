/*
 * Scroll callback for the whole symbol list. It only logs the first and last visible positions,
 * under the WholeSymbolListActivity tag, while scrolling and again when scrolling ends; it changes
 * no state.
 */
package com.zenretor.djs.app.activity;

import com.zenretor.djs.app.view.ScrollCallback;

import com.zenretor.djs.log.Logger2;

final class WholeSymbolScrollListener implements ScrollCallback
{
  final WholeSymbolListActivity activity;

  WholeSymbolScrollListener(WholeSymbolListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onScrollFinished(int firstVisible, int lastVisible)
  {
    Logger2.log("WholeSymbolListActivity", "滚动完成，可见起点：" + firstVisible + "，可见终点：" + lastVisible);
  }

  @Override
  public final void onScrolling(int firstVisible, int lastVisible)
  {
    Logger2.log("WholeSymbolListActivity", "滚动进行中，可见起点：" + firstVisible + "，可见终点：" + lastVisible);
  }
}
