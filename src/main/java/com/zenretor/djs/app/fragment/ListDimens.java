/*
 * Public static, non-final int list settings, so any class can read or change them at runtime.
 */
package com.zenretor.djs.app.fragment;

public final class ListDimens
{
  public static int minCount = 3;
  public static int itemSize = 8;
  public static int maxItems = 16;
  public static int padding = 8;
  public static int spacing = 8;
}
