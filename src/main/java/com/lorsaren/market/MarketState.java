package com.lorsaren.market;

/**
 * State of the market shown on the symbol detail screen; no member is read yet.
 */
public class MarketState {
}
