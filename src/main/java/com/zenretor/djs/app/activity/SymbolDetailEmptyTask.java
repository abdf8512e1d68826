/*
 * Runnable tied to a SymbolDetailActivity; its run method does nothing when posted or executed.
 */
package com.zenretor.djs.app.activity;

final class SymbolDetailEmptyTask
  implements Runnable
{
  final SymbolDetailActivity activity;

  SymbolDetailEmptyTask(SymbolDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
  }
}
