/*
 * Holds one quote snapshot: prior close, average, hold, day, push flag, a Merchandise and a list
 * of TickRecord ticks. fromJsonObject sets each field only when its key is present and not JSON
 * null, so absent keys keep earlier values. toString prints the whole state.
 */
package com.zenretor.djs.market;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.zenretor.djs.packet.base.JsonBean;

public final class QuoteDetail extends JsonBean {
    public Merchandise merchandise;
    public String close;
    public String average;
    public String hold;
    public String day;
    public String pushFlag;
    public ArrayList ticks;

    public QuoteDetail() {
        ticks = new ArrayList();
    }

    /**
     * Any exception is printed to standard error and ends parsing, with fields set before it kept.
     * This includes a Merch that is not an object and a tick element that fails the JSONObject
     * cast.
     */
    @Override
    public void fromJsonObject(JSONObject json) {
        try {
            if (!json.isNull("LClose")) {
                close = json.getString("LClose");
            }
            if (!json.isNull("LAvg")) {
                average = json.getString("LAvg");
            }
            if (!json.isNull("LHold")) {
                hold = json.getString("LHold");
            }
            if (!json.isNull("Day")) {
                day = json.getString("Day");
            }
            if (!json.isNull("PushFlag")) {
                pushFlag = json.getString("PushFlag");
            }
            if (!json.isNull("Merch")) {
                // A Merchandise is created whenever Merch is present, even an empty {}. In that
                // case merchandise is non-null with both fields null.
                merchandise = new Merchandise();
                JSONObject merch = json.getJSONObject("Merch");
                if (!merch.isNull("Code")) {
                    merchandise.code = merch.getString("Code");
                }
                if (!merch.isNull("Market")) {
                    merchandise.market = merch.getString("Market");
                }
            }
            if (!json.isNull("Tick")) {
                JSONArray tickArray = json.getJSONArray("Tick");
                // Ticks are appended, not replaced, so parsing twice doubles the list. Each
                // element is added even when every key is missing: {} yields a TickRecord with all
                // fields null.
                for (int i = 0; i < tickArray.length(); i++) {
                    JSONObject tickJson = (JSONObject) tickArray.get(i);
                    TickRecord tick = new TickRecord();
                    if (!tickJson.isNull("Amo")) {
                        tick.amount = tickJson.getString("Amo");
                    }
                    if (!tickJson.isNull("Flag")) {
                        tick.flag = tickJson.getString("Flag");
                    }
                    if (!tickJson.isNull("Price")) {
                        tick.price = tickJson.getString("Price");
                    }
                    if (!tickJson.isNull("MSecond")) {
                        tick.millisecond = tickJson.getString("MSecond");
                    }
                    if (!tickJson.isNull("Time")) {
                        tick.time = tickJson.getString("Time");
                    }
                    if (!tickJson.isNull("Vol")) {
                        tick.volume = tickJson.getString("Vol");
                    }
                    ticks.add(tick);
                }
            }
        } catch (Exception e) {
            System.err.println("GoodsTaxisInfo.fromJsonString: " + e.getMessage());
        }
    }

    @Override
    public String toString() {
        // Merch and Tick print through Merchandise.toString and TickRecord.toString. An empty tick
        // list prints as [].
        return "{LClose:" + close + ",LAvg:" + average + ",LHold:" + hold + ",Day:" + day + ",PushFlag:" + pushFlag + ",Merch:" + merchandise + ",Tick:" + ticks + "}";
    }
}
