/*
 * Fills one quote snapshot from a JSON object; TaxisResponse builds one per body element. Every
 * scalar key is read as a string and, for all but iTradeTimeID, converted by NumberParser into its
 * Integer, Long or Float field. A Merch object fills a MerchInfo, while the Buy and Sale arrays
 * append BuyEntry and SaleEntry levels whose values stay strings. toString prints every field
 * under its JSON key name, with the MerchInfo under v.
 */
package com.zenretor.djs.market.goods;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.zenretor.api.util.NumberParser;
import com.zenretor.djs.packet.base.JsonBean;

public final class GoodsTaxisInfo extends JsonBean {
    public String tradeTimeId;
    public Integer type;
    public Integer validFlag;
    /**
     * Time and MSecond are parsed into separate Long fields; nothing here combines them.
     */
    public Long time;
    public Long millisecond;
    public Float newPrice;
    public Float openPrice;
    public Float highPrice;
    public Float lowPrice;
    public Float lastClose;
    public Float avgPrice;
    public Integer curVolume;
    public Integer volume;
    public Integer amount;
    public Float lastAvg;
    public Integer lastHold;
    public Integer changeHold;
    public Integer hold;

    public Float volumeRate;
    public Float buyVolume;
    public Float sellVolume;
    /**
     * Buy and sale levels, kept in array order. Both lists start empty, and fromJsonObject only
     * appends to them and never clears them.
     */
    public ArrayList buyEntries;
    public ArrayList saleEntries;
    /**
     * merch stays null unless the parsed object has a non-null Merch key.
     */
    public MerchInfo merch;

    public GoodsTaxisInfo() {
        this.buyEntries = new ArrayList();
        this.saleEntries = new ArrayList();
        this.merch = null;
    }

    @Override
    public void fromJsonObject(JSONObject o) {
        // One try covers the whole parse, so the first exception stops it. Fields read earlier are
        // kept and later ones keep their prior values; because keys are read in this order, a bad
        // Merch value, for example, leaves buyEntries and saleEntries untouched.
        try {
	    	// A key that is absent or JSON null leaves its field unchanged, so a reused instance
	    	// keeps values from an earlier parse.
	    	if (!o.isNull("iTradeTimeID")){
	    		this.tradeTimeId = o.getString("iTradeTimeID");
	    	}
	        if (!o.isNull("TType")){
	        	// Numbers arrive as strings and go through getString and then NumberParser, so
	        	// what a malformed number turns into depends on NumberParser.
	        	this.type = NumberParser.toInteger(o.getString("TType"));
	        }
		    if (!o.isNull("ValidFlag")){
		    	this.validFlag = NumberParser.toInteger(o.getString("ValidFlag"));
		    }
	        if (!o.isNull("Time")){
	        	this.time = NumberParser.toLong(o.getString("Time"));
	        }
	        if (!o.isNull("MSecond")) {
	            this.millisecond = NumberParser.toLong(o.getString("MSecond"));
	        }
	        if (!o.isNull("New")){
	            this.newPrice = NumberParser.toFloat(o.getString("New"));
	        }
	        if (!o.isNull("Open")){
	            this.openPrice = NumberParser.toFloat(o.getString("Open"));
	        }
            if (!o.isNull("High")){
                this.highPrice = NumberParser.toFloat(o.getString("High"));
            }
            if (!o.isNull("Low")) {
                this.lowPrice = NumberParser.toFloat(o.getString("Low"));
            }
            if (!o.isNull("LClose")){
                this.lastClose = NumberParser.toFloat(o.getString("LClose"));
            }
            if (!o.isNull("AvgPrice")) {
                this.avgPrice = NumberParser.toFloat(o.getString("AvgPrice"));
            }
            if (!o.isNull("CVol")) {
                this.curVolume = NumberParser.toInteger(o.getString("CVol"));
            }
	        if (!o.isNull("Vol")) {
	            this.volume = NumberParser.toInteger(o.getString("Vol"));
	        }
            if (!o.isNull("Amo")) {
                this.amount = NumberParser.toInteger(o.getString("Amo"));
            }
            if (!o.isNull("LAvg")) {
                this.lastAvg = NumberParser.toFloat(o.getString("LAvg"));
            }
	        if (!o.isNull("LHold")) {
	            this.lastHold = NumberParser.toInteger(o.getString("LHold"));
	        }
	        if (!o.isNull("CHold")) {
	            this.changeHold = NumberParser.toInteger(o.getString("CHold"));
	        }
            if (!o.isNull("Hold")) {
                this.hold = NumberParser.toInteger(o.getString("Hold"));
            }
            if (!o.isNull("VolRate")) {
                this.volumeRate = NumberParser.toFloat(o.getString("VolRate"));
            }
            if (!o.isNull("BuyVol")) {
                this.buyVolume = NumberParser.toFloat(o.getString("BuyVol"));
            }
            if (!o.isNull("SellVol")) {
                this.sellVolume = NumberParser.toFloat(o.getString("SellVol"));
            }
            if (!o.isNull("Merch")) {
                // The MerchInfo is assigned before its object is fetched, so a Merch value that is
                // not an object leaves merch non-null with every field null.
                this.merch = new MerchInfo();
                JSONObject merchJson = o.getJSONObject("Merch");
                
                if (!merchJson.isNull("Code")) {
                    this.merch.code = merchJson.getString("Code");
                }
                if (!merchJson.isNull("Market")) {
                    this.merch.market = merchJson.getString("Market");
                }
                if (!merchJson.isNull("Name")) {
                    this.merch.name = merchJson.getString("Name");
                }
                if (!merchJson.isNull("TCode")) {
                    this.merch.tCode = merchJson.getString("TCode");
                }
                if (!merchJson.isNull("Unit")) {
                    // Unit, Flag and Decimals are converted to Integer; the other merch keys stay
                    // strings.
                    this.merch.unit = NumberParser.toInteger(merchJson.getString("Unit"));
                }
                if (!merchJson.isNull("Remark")) {
                    this.merch.remark = merchJson.getString("Remark");
                }
                if (!merchJson.isNull("Flag")) {
                    this.merch.flag = NumberParser.toInteger(merchJson.getString("Flag"));
                }
                if (!merchJson.isNull("Alias")) {
                    this.merch.alias = merchJson.getString("Alias");
                }
                if (!merchJson.isNull("Category")) {
                    this.merch.category = merchJson.getString("Category");
                }
                if (!merchJson.isNull("Decimals")) {
                    this.merch.decimals = NumberParser.toInteger(merchJson.getString("Decimals"));
                }
            }
            if (!o.isNull("Buy")){
            	JSONArray buyArray = o.getJSONArray("Buy");
    			// Each element becomes one BuyEntry, appended in array order after any entries
    			// from earlier parses; a two-element Buy array adds two entries. A non-object
    			// element throws ClassCastException, which ends the parse through the catch below.
    			for (int i = 0; i < buyArray.length(); i++) {
    			    JSONObject buyJson = (JSONObject)buyArray.get(i);
    				BuyEntry buyEntry = new BuyEntry();
    				
    				if (!buyJson.isNull("BBroker")){
    					buyEntry.bBroker = buyJson.getString("BBroker");
    				}
    				if (!buyJson.isNull("BVol")){
    					buyEntry.bVol = buyJson.getString("BVol");
    				}
    				if (!buyJson.isNull("Price")){
    					buyEntry.price = buyJson.getString("Price");
    				}
    				this.buyEntries.add(buyEntry);
    			}
            }
            if (!o.isNull("Sale")) {
                JSONArray saleArray = o.getJSONArray("Sale");
                // Sale mirrors Buy, filling the price, sBroker and sVol of each SaleEntry.
                for (int i = 0; i < saleArray.length(); i++) {
                    JSONObject saleJson = (JSONObject)saleArray.get(i);
                    SaleEntry saleEntry = new SaleEntry();
                    
                    if (!saleJson.isNull("Price")){
                    	saleEntry.price = saleJson.getString("Price");
                    }
                    if (!saleJson.isNull("SBroker")){
                    	saleEntry.sBroker = saleJson.getString("SBroker");
                    }
                    if (!saleJson.isNull("SVol")){
                    	saleEntry.sVol = saleJson.getString("SVol");
                    }
                    this.saleEntries.add(saleEntry);
                }
            }
        }
        catch (Exception e) {
            // Errors are only logged to standard error; the caller gets a partly filled object and
            // no sign of failure.
            System.err.println("GoodsTaxisInfo.fromJsonString: " + e.getMessage());
        }
    }

    @Override
    public String toString() {
        // Lists print through ArrayList.toString, which calls each entry's toString, so two buy
        // levels give Buy:[{Price:…}, {Price:…}]; null fields print as null.
        return new StringBuilder("{iTradeTimeID:").append(this.tradeTimeId).append(",TType:").append(this.type).
        		append(",ValidFlag:").append(this.validFlag).append(",Time:").append(this.time).
        		append(",MSecond:").append(this.millisecond).append(",New:").append(this.newPrice).
        		append(",Open:").append(this.openPrice).append(",High:").append(this.highPrice).
        		append(",Low:").append(this.lowPrice).append(",LClose:").append(this.lastClose).
        		append(",AvgPrice:").append(this.avgPrice).append(",CVol:").append(this.curVolume).
        		append(",Vol:").append(this.volume).append(",Amo:").append(this.amount).
        		append(",LAvg:").append(this.lastAvg).append(",LHold:").append(this.lastHold).
        		append(",CHold:").append(this.changeHold).append(",Hold:").append(this.hold).
                append(",VolRate:").append(this.volumeRate).append(",BuyVol:").append(this.buyVolume).append(",SellVol:").append(this.sellVolume).append(",Buy:").
        		append(this.buyEntries).append(",Sale:").append(this.saleEntries).append(",v:").append(this.merch).append("}").toString();
    }
}
