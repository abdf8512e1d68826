package com.zenretor.djs.app.activity;

import com.zenretor.djs.app.view.StockRow;

import java.util.Comparator;

/**
 * Orders the rows of the full market list by one header column: slot 0 is the name, slot i the
 * value shown in cell i - 1. Sort type 2 puts the largest first, 3 the smallest; a cell without a
 * number ("-") counts as the smallest.
 */
final class WholeSymbolRowComparator implements Comparator<StockRow>
{
    private final int slot;
    private final int sortType;

    WholeSymbolRowComparator(int slot, int sortType)
    {
        this.slot = slot;
        this.sortType = sortType;
    }

    private double value(StockRow row)
    {
        try {
            return Double.parseDouble(row.getCells()[slot - 1].getPlaceholder().replace("%", "").trim());
        } catch (Exception e) {
            return Double.NEGATIVE_INFINITY;
        }
    }

    @Override
    public final int compare(StockRow a, StockRow b)
    {
        int result = slot == 0 ? a.getCode().compareTo(b.getCode()) : Double.compare(value(a), value(b));
        return sortType == 2 ? -result : result;
    }
}
