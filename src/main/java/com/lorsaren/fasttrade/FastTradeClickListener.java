/*
 * Dispatches clicks on the fast-trade panel by view id: refreshing the quote, closing, placing the
 * order, filling the default price, and stepping the price and amount fields. Price steps use the
 * FastTrade's priceTick. Text equal to FastTrade.marketPriceText goes to resetPriceInput instead,
 * and an empty price field is filled from getDefaultPrice. Amount steps parse the field as an
 * integer and never go below 0.
 */
package com.lorsaren.fasttrade;

import android.view.View;

import com.lorsaren.dianzheng.R;

import java.math.BigDecimal;

import common.util.AccountCodec;

final class FastTradeClickListener implements View.OnClickListener {
    final FastTrade trade;

    FastTradeClickListener(FastTrade trade) {
        this.trade = trade;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvTradeProduct: // 商品名字
            case R.id.btnQuickTradeRefresh: // 刷新
                // Both the product name and the refresh button refresh the quote and show the
                // loading view; ids not listed reach default and do nothing.
                trade.refreshQuote();
                trade.loadingView.setVisibility(View.VISIBLE);
                return;
            case R.id.btnTradeCancel: // 取消
                trade.finish();
                return;
            case R.id.btnQOrder: // 下单
                trade.placeOrder();
                return;
            case R.id.etQPrice:
                // Tapping the price field acts only while it holds the market-price text, which it
                // hands to resetPriceInput.
                if (trade.priceEdit.getText().toString()
                        .equals(FastTrade.marketPriceText)) {
                    trade.resetPriceInput();
                }
                return;
            case R.id.btnQPriceDec: // 价格减少
                String sPrice = trade.priceEdit.getText().toString();
                if (sPrice.equals(FastTrade.marketPriceText)) {
                    trade.resetPriceInput();
                } else if (sPrice.equals("")) {
                    trade.priceEdit.setText(trade.getDefaultPrice());
                } else {
                    // Text that fails isValidPrice is left untouched; valid text steps down by one
                    // tick through AccountCodec.decrease.
                    if (FastTrade.isValidPrice(sPrice)) {
                        sPrice = AccountCodec.decrease(trade.priceEdit.getText().toString(), trade.priceTick);
                        trade.priceEdit.setText(sPrice);
                        // Moves the cursor to the end of the new text.
                        trade.priceEdit.setSelection(sPrice.length());
                    }
                }
                return;
            case R.id.btnQPriceInc: // 价格增加
                final String str = trade.priceEdit.getText().toString();
                if (str.equals(FastTrade.marketPriceText)) {
                    trade.resetPriceInput();
                } else if (str.equals("")) {
                    trade.priceEdit.setText(trade.getDefaultPrice());
                } else {
                    if (FastTrade.isValidPrice(str)) {
                        String str1 = trade.priceEdit.getText().toString();
                        BigDecimal price = new BigDecimal(str1);
                        // Float.toString gives the tick's short decimal form, so 0.01f becomes
                        // exactly 0.01 rather than the float's binary expansion.
                        BigDecimal tick = new BigDecimal(Float.toString(trade.priceTick));

                        String str2 = "" + price.add(tick).toPlainString();

                        // 小数点位置, 没有则为-1
                        int dotIndex = -1;

                        for (int i = 0; i < str2.length(); i++) {
                            if (str2.charAt(i) == '.') {
                                dotIndex = i;
                                break;
                            }
                        }

                        // Drops an all-zero fraction: price 10.5 plus tick 0.5 gives "11.0",
                        // dotIndex 2 and fraction "0", so "11" is shown; 10.2 plus 0.5 keeps
                        // "10.7".
                        if (AccountCodec.hasNonZeroDigit(str2.substring(dotIndex + 1, str2.length()))) {
                            str2 = "" + price.add(tick).toPlainString();
                        } else {
                            str2 = ("" + price.add(tick).toPlainString()).substring(0, dotIndex);
                        }

                        trade.priceEdit.setText(str2);
                        trade.priceEdit.setSelection(str2.length());
                    }
                }
                return;
            case R.id.btnQAmountInc: // 数量增加
                String sAmount = trade.amountEdit.getText().toString();
                int iAmount = 0;
                // Empty text counts as 0, so the first increment shows "1".
                if (!sAmount.equals("")) {
                    iAmount = Integer.parseInt(sAmount);
                }
                iAmount++;
                trade.amountEdit.setText("" + iAmount);
                trade.amountEdit.setSelection(trade.amountEdit.getText().length());
                return;
            case R.id.btnQAmountDec: // 数量减少
                sAmount = trade.amountEdit.getText().toString();
                iAmount = 0;
                if (!sAmount.equals("")) {
                    iAmount = Integer.parseInt(sAmount);
                }
                --iAmount;
                // Clamped at zero: empty text or "0" both stay "0" after a decrement.
                if (iAmount < 0) {
                    iAmount = 0;
                }
                trade.amountEdit.setText("" + iAmount);
                trade.amountEdit.setSelection(trade.amountEdit.getText().length());
                return;
            case R.id.btnQDefaultPrice:
                trade.fillDefaultPrice();
                return;
            default:
                return;
        }
    }

}
