/*
 * Fills a goods record from one JSON object. The Pos, TCount, GetQuote, PushFlag and iTradeTimeID
 * keys are copied as strings, a BOMInfo object becomes a BomInfo, and each RInfo array element
 * becomes a RelatedGoods appended to relatedGoods. GoodsInfoResponse builds one of these per body
 * element.
 */
package com.zenretor.djs.market.goods;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.zenretor.djs.packet.base.JsonBean;

public final class GoodsInfo extends JsonBean {
    public String position;
    public String tradeCount;
    public String quote;
    public String pushFlag;
    public String tradeTimeId;
    public BomInfo bomInfo;
    public ArrayList relatedGoods;

    public GoodsInfo() {
        // bomInfo stays null unless the parsed object has a non-null BOMInfo key, so readers must
        // check it before use.
        this.bomInfo = null;
        this.relatedGoods = new ArrayList();
    }

    @Override
    public void fromJsonObject(JSONObject o) {
        // isNull is true both for a missing key and for an explicit JSON null, so either case
        // leaves the field at its previous value.
        try {
	        if (!o.isNull("Pos")){
	        	this.position = o.getString("Pos");
	        }
	        if (!o.isNull("TCount")){
	        	this.tradeCount = o.getString("TCount");
	        }
	        if (!o.isNull("GetQuote")){
	        	this.quote = o.getString("GetQuote");
	        }
	        if (!o.isNull("PushFlag")){
	        	this.pushFlag = o.getString("PushFlag");
	        }
	        if (!o.isNull("iTradeTimeID")){
	        	this.tradeTimeId = o.getString("iTradeTimeID");
	        }
	        if (!o.isNull("BOMInfo")){
	        	// The BomInfo is assigned before its object is fetched, so a BOMInfo value that is
	        	// not an object leaves bomInfo non-null with both fields null.
	        	this.bomInfo = new BomInfo();
	        	JSONObject bomJson = o.getJSONObject("BOMInfo");
	        	if (!bomJson.isNull("ID")){
	        		this.bomInfo.bomCode = bomJson.getString("ID");
	        	}
	            if (!bomJson.isNull("Type")){
	            	this.bomInfo.bomType = bomJson.getString("Type");
	            }
	        }
	        if (!o.isNull("RInfo")){
	        	JSONArray relatedArray = o.getJSONArray("RInfo");
	            // relatedGoods is never cleared, so parsing into the same instance twice appends
	            // the RInfo entries again; a non-object element throws ClassCastException, which
	            // the catch below handles.
	            for (int idx = 0; idx < relatedArray.length(); idx++) {
	                JSONObject relatedJson = (JSONObject)relatedArray.get(idx);
	                RelatedGoods goods = new RelatedGoods();
	                if (!relatedJson.isNull("Market")){
	                	goods.market = relatedJson.getString("Market");
	                }
	                if (!relatedJson.isNull("Code")){
	                	goods.code = relatedJson.getString("Code");
	                }
	                if (!relatedJson.isNull("Name")){
	                	goods.name = relatedJson.getString("Name");
	                }
	                if (!relatedJson.isNull("TCode")){
	                	goods.tCode = relatedJson.getString("TCode");
	                }
	                if (!relatedJson.isNull("Unit")){
	                	goods.unit = relatedJson.getString("Unit");
	                }
	                this.relatedGoods.add(goods);
	            }
	        }
        }
        catch (Exception e) {
            // Any failure stops parsing at that point; fields and related goods read before it are
            // kept, and the caller gets no signal.
            System.err.println("GoodsListInfo.fromJsonString: " + e.getMessage());
        }
    }
}
