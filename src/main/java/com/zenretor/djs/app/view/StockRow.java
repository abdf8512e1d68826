/*
 * Holds one display row of a quote list: name, code, label and the latest QuoteSnapshot. fillCells
 * turns the snapshot into ColorScheme cells whose text and colour mode follow a layout byte array.
 * Cell i shows column code display[i+1]. Mode 1 marks a value above the reference price, 2 below,
 * 0 neutral. The expected sequence is setQuote, then fillCells, then getCells. upColor and
 * downColor start at the same value, and this class has no setters for them.
 */
package com.zenretor.djs.app.view;

import common.util.ActivityTracker;

import com.zenretor.djs.market.goods.BuyEntry;
import com.zenretor.djs.market.goods.SaleEntry;
import com.zenretor.djs.quote.model.MarketData;
import com.zenretor.djs.quote.model.QuoteSnapshot;
import com.zenretor.djs.quote.model.StockInfo;

import java.io.Serializable;
import java.math.BigDecimal;

public final class StockRow implements Serializable {
	private String name;
	private String code;
	private String label;
	private ColorScheme[] cells;
	private QuoteSnapshot quote;
	private int upColor = 0xFF353535;
	private int downColor = 0xFF353535;
	
	public StockRow(String name, String code, String label) {
		this.name = name;
		this.code = code;
		this.label = label;		
	}
	
	public final String getName() {
		return name;
	}	
	
	/**
	 * Only stores the snapshot; the cells change only when fillCells runs.
	 */
	public final void setQuote(QuoteSnapshot quote) {
		this.quote = quote;
	}

	public final void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Does nothing without a quote, so earlier cells stay in place. The row's name must be a key
	 * of MarketData.marketsByCode, because its market type is read unchecked.
	 */
	public final void fillCells(byte[] display) {
		if(this.quote != null){		
			StockInfo stockInfo = MarketData.marketsByCode.get(this.name);
			// prevClose starts as lastClose, so market types other than 0 and 1 keep it.
			float last = this.quote.newPrice;
			float prevClose = this.quote.lastClose;
			float lastClose,lastAvg;

			lastClose = this.quote.lastClose;
			lastAvg = this.quote.lastAvg;

			// market type 1 compares against the previous settlement, others against the previous close
			int marketType = ActivityTracker.getMarketType(stockInfo.type);
			switch(marketType)	{
				case 1:
					prevClose = lastAvg;
					break;
				case 0:
					prevClose = lastClose;
					break;
			}
			
			float lastMinusPrevClose = last - prevClose;
			
			// 1 when the last price is above the reference, 2 below, 0 equal. Last 101 against
			// reference 100 gives 1.
			int dailyColor=0;
			if(lastMinusPrevClose > 0)
				dailyColor=1;
			else if(lastMinusPrevClose < 0)
				dailyColor=2;

			int i=0;
			// display[0] is skipped, so a layout of n bytes yields n-1 cells; display must hold at
			// least one byte.
			this.cells = new ColorScheme[display.length -1];
			float lastPrice = quote.newPrice;
			// Building from Float.toString keeps the float's short decimal form: 3.1f becomes 3.1,
			// not its long binary expansion.
			BigDecimal lastPriceDec = new BigDecimal(Float.toString(lastPrice));
			BigDecimal pDec = lastPriceDec.subtract(new BigDecimal(Float.toString(prevClose)));
			// decimals is the scale for price cells. ROUND_DOWN truncates toward zero: 12.345 at 2
			// gives 12.34, and -1.239 gives -1.23.
			int decPointStartNum = this.quote.decimals;
			BigDecimal vBigDec = null;
			BigDecimal pBigDec = null;
			BuyEntry buyEntry = null;
			SaleEntry saleEntry = null;
			
			while(i < cells.length){
				cells[i] = new ColorScheme();
				switch(display[i+1]){
					case 1:
						cells[i].setPlaceholder(lastPriceDec.setScale(decPointStartNum, BigDecimal.ROUND_DOWN).toString());
						cells[i].setMode(dailyColor);
						break;					
					case 2:
						cells[i].setPlaceholder(pDec.setScale(decPointStartNum, BigDecimal.ROUND_DOWN).toString());
						cells[i].setMode(dailyColor);
						break;						
					case 3:
						// Best bid: the first buy level's price string is shown as received, not
						// rescaled, and parsed as a float for colouring. An equal price sets no
						// mode.
						if(this.quote.buyLevels.size() > 0){
							buyEntry = (BuyEntry)quote.buyLevels.get(0);
							String buyPrice = buyEntry.price;
							cells[i].setPlaceholder(new StringBuilder(String.valueOf(buyPrice)).toString());
							if(Float.parseFloat(buyPrice) > prevClose){
								cells[i].setMode(1);
							}else if(Float.parseFloat(buyPrice) < prevClose){
								cells[i].setMode(2);
							}
							break;
						}
						cells[i].setPlaceholder("-");
						cells[i].setMode(0);
						break;
					case 4:
						// Best ask, treated the same way as the best bid.
						if(this.quote.sellLevels.size() > 0){
							saleEntry = (SaleEntry)quote.sellLevels.get(0);
							String sellPrice = saleEntry.price;
							cells[i].setPlaceholder(new StringBuilder(String.valueOf(sellPrice)).toString());
							if(Float.parseFloat(sellPrice) > prevClose){
								cells[i].setMode(1);
							}else if(Float.parseFloat(sellPrice) < prevClose){
								cells[i].setMode(2);
							}
							break;
						}
						cells[i].setPlaceholder("-");
						cells[i].setMode(0);
						break;
					case 5:
						// Volume of the first buy or sell level is shown without a colour mode.
						if(this.quote.buyLevels.size() > 0){
							buyEntry = (BuyEntry)quote.buyLevels.get(0);
							cells[i].setPlaceholder(new StringBuilder(String.valueOf(buyEntry.bVol)).toString());
							break;
						}
						cells[i].setPlaceholder("-");
						cells[i].setMode(0);
						break;
					case 6:
						if(this.quote.sellLevels.size() > 0){
							saleEntry = (SaleEntry)this.quote.sellLevels.get(0);
							cells[i].setPlaceholder(new StringBuilder(String.valueOf(saleEntry.sVol)).toString());
							break;
						}
						cells[i].setPlaceholder("-");
						cells[i].setMode(0);
						break;					
					case 7:
						// Total volume and holding are shown as plain text with no colour mode.
						cells[i].setPlaceholder(new StringBuilder(String.valueOf(this.quote.volume)).toString());
						break;
					case 8:
						cells[i].setPlaceholder(new StringBuilder(String.valueOf(this.quote.hold)).toString());
						break;
					case 9:
						// Average price is truncated to decimals places, uncoloured.
						cells[i].setPlaceholder(new BigDecimal(Float.toString(quote.avgPrice)).setScale(decPointStartNum, BigDecimal.ROUND_DOWN).toString());
						break;						
					case 10:
						cells[i].setPlaceholder(new BigDecimal(Float.toString(quote.openPrice)).setScale(decPointStartNum, BigDecimal.ROUND_DOWN).toString());
						if(quote.openPrice > prevClose){
							cells[i].setMode(1);
						}else if(quote.openPrice < prevClose){
							cells[i].setMode(2);
						}
						// no opening price yet
						if(quote.openPrice == 0){
							cells[i].setPlaceholder("-");
							cells[i].setMode(0);
						}
						break;
					case 11:						
						// High and low prices are coloured against the reference, with no mode set
						// when equal.
						vBigDec = new BigDecimal(Float.toString(quote.highPrice)).setScale(decPointStartNum, BigDecimal.ROUND_DOWN);
						if(quote.highPrice > prevClose){
							cells[i].setMode(1);
						}else if(quote.highPrice < prevClose){
							cells[i].setMode(2);
						}
						cells[i].setPlaceholder(vBigDec.toString());
						break;
					case 12:						
						pBigDec = new BigDecimal(Float.toString(quote.lowPrice)).setScale(decPointStartNum, BigDecimal.ROUND_DOWN);
						if(quote.lowPrice > prevClose){
							cells[i].setMode(1);
						}else if(quote.lowPrice < prevClose){
							cells[i].setMode(2);
						}
						cells[i].setPlaceholder(pBigDec.toString());
						break;					
					case 13:
						// lastAvg is truncated to decimals places, uncoloured.
						cells[i].setPlaceholder(new BigDecimal(Float.toString(quote.lastAvg)).setScale(decPointStartNum, BigDecimal.ROUND_DOWN).toString());
						break;
					case 14:
						cells[i].setPlaceholder(new StringBuilder(String.valueOf(quote.curVolume)).toString());
						break;
					case 15:
						// Change percent of the decimal prices, truncated to two places: a change of
						// 5.5 over 100 gives "5.50%". A zero reference price shows "-".
						if (prevClose == 0) {
							cells[i].setPlaceholder("-");
							cells[i].setMode(0);
							break;
						}
						// ROUND_DOWN truncates toward zero, so -1.239% shows as "-1.23%".
						pBigDec = pDec.multiply(new BigDecimal(100)).divide(new BigDecimal(Float.toString(prevClose)), 2, BigDecimal.ROUND_DOWN);
						cells[i].setPlaceholder(new StringBuilder(String.valueOf(pBigDec.setScale(2, BigDecimal.ROUND_DOWN).toString())).append("%").toString());
						cells[i].setMode(dailyColor);
						break;
					case 19:
						cells[i].setPlaceholder(new StringBuilder(String.valueOf(quote.amount)).toString());
						break;
					case 20:
						// Position change is hold minus lastHold: hold 1200 and lastHold 1000 give
						// "200". Market type 0, or a hold and change both at zero, shows "-".
						if(marketType == 0){
							cells[i].setPlaceholder("-");
						}else{
							int posValue = quote.hold - quote.lastHold;
							if(quote.hold != 0 || posValue !=0 ){
								cells[i].setPlaceholder(new StringBuilder( String.valueOf(posValue)).toString());
							}else{
								cells[i].setPlaceholder("-");
							}
						}
						break;
					// Amount and the inner / outer volumes are shown at full BigDecimal precision,
					// without decimalDigits scaling.
					case 25:
						vBigDec = new BigDecimal(this.quote.amount);
						cells[i].setPlaceholder(vBigDec.toString());
						break;
					case 27:
						vBigDec = new BigDecimal(this.quote.sellVolume);
						cells[i].setPlaceholder(vBigDec.toString());
						break;
					case 28:
						vBigDec = new BigDecimal(this.quote.buyVolume);
						cells[i].setPlaceholder(vBigDec.toString());
						break;
					case 31:
						// Previous close is truncated to decimals places.
						cells[i].setPlaceholder(new BigDecimal(Float.toString(quote.lastClose)).setScale(decPointStartNum, BigDecimal.ROUND_DOWN).toString());
						break;
					// Codes 45 and 46 leave the cell with no text or mode set.
					case 45:
					case 46:
						break;
					case 48:
						// Previous holding is shown as plain text.
						cells[i].setPlaceholder(new StringBuilder(String.valueOf(quote.lastHold)).toString());
						break;
							
					default:
						// Codes not handled above show "-" with mode 0.
						cells[i].setPlaceholder("-");
						cells[i].setMode(0);
				}
				i++;

			}

		}
	}

	public final void setCells(ColorScheme[] cells) {
		this.cells = cells;
	}

	public final String getCode() {
		return code;
	}

	public final void setCode(String code) {
		this.code = code;
	}

	public final String getLabel() {
		return label;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Returns the array itself, not a copy.
	 */
	public final ColorScheme[] getCells() {
		return cells;
	}

	public final int getUpColor() {
		return upColor;
	}

	public final int getDownColor() {
		return downColor;
	}

	public final QuoteSnapshot getQuote() {
		return quote;
	}
}
