package com.zenretor.djs.app.activity;

/**
 * A Runnable whose run does nothing, so posting it has no effect.
 */
final class SymbolDetailEmptyTask
  implements Runnable
{
  final SymbolDetailActivity activity;

  SymbolDetailEmptyTask(SymbolDetailActivity paramSymbolDetailActivity)
  {
    this.activity = paramSymbolDetailActivity;
  }

  @Override
  public final void run()
  {
  }
}
