/*
 * Persists the saved stock list in the user-session preferences as numbered colon-joined entries
 * selfInfo_1..selfInfo_N, with the count under selfNumber. A single shared instance keeps an
 * in-memory list of maps with marketCode, code and name keys. getStocks reloads that list from
 * storage, saveStocks appends entries not already present, and removeStock drops one entry and
 * rewrites the whole list from slot 1. The removalPending flag is what lets removeStock bypass the
 * duplicate check inside saveStocks.
 */
package com.zenretor.djs.core.config;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class SelfStockPrefs extends BasePrefs {
    /**
     * Number of stored entries; saveStocks treats it as the last used slot and increments it
     * before each write.
     */
    public int count;
    private String[] marketCodes;
    private String[] codes;
    private String[] names;
    private ArrayList stocks;
    /**
     * Set only by removeStock, for the duration of one saveStocks call, which clears it at the
     * end.
     */
    private boolean removalPending = false;
    public static SelfStockPrefs instance;

    private SelfStockPrefs(Context context) {
        super(context);
        instance = this;
        loadStocks();
    }

    /**
     * Lazily creates the one instance; the Context from the first call opens the preferences, and
     * later calls ignore theirs.
     */
    public static synchronized SelfStockPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new SelfStockPrefs(context);
        }
        return instance;
    }

    private void loadStocks() {
        count = prefs.getInt("selfNumber", 0);
        stocks = new ArrayList();
        if (count != 0) {
            marketCodes = new String[count];
            codes = new String[count];
            names = new String[count];
            for (int i = 1; i <= count; i++) {
                HashMap stock = new HashMap();
                // Each value is split on colons into market code, code and name; every slot from 1
                // to selfNumber must hold a value with at least two colons, since ss[1] and ss[2]
                // are read unconditionally.
                String[] ss = prefs.getString("selfInfo_" + i, "").split(":");
                marketCodes[i - 1] = ss[0];
                codes[i - 1] = ss[1];
                names[i - 1] = ss[2];
                stock.put("marketCode", marketCodes[i - 1]);
                stock.put("code", codes[i - 1]);
                stock.put("name", names[i - 1]);
                stocks.add(stock);
            }
        }
    }

    /**
     * Rereads storage on every call, replacing the cached list, so the result reflects the latest
     * committed entries.
     */
    public final ArrayList getStocks() {
        loadStocks();
        return stocks;
    }

    public final void removeStock(String marketCode, String code) {
        ArrayList list;

        for (Iterator iterator1 = stocks.iterator(); iterator1
                .hasNext();) {
            HashMap stock = (HashMap) iterator1.next();
            if (((String) stock.get("marketCode")).equals(marketCode)
                    && ((String) stock.get("code")).equals(code)) {
                // Removing through the list rather than the iterator is followed at once by break,
                // so the iterator is never advanced afterward.
                stocks.remove(stock);
                break;
            }
        }

        list = new ArrayList();
        for (Iterator iterator = stocks.iterator(); iterator.hasNext();) {
            HashMap stock = (HashMap) iterator.next();
            list.add(stock);
        }
        // Resetting count to 0 and raising removalPending makes saveStocks rewrite the remaining
        // entries from slot 1, without skipping them as duplicates of themselves, since list holds
        // the same maps as this.stocks. Example: with three stocks, removing the second rewrites
        // slots 1 and 2, and selfNumber becomes 2.
        count = 0;
        removalPending = true;
        saveStocks(list);
    }

    public final void saveStocks(ArrayList stocks) {
        for (int i = 0; i < stocks.size(); i++) {
            String marketCode = (String) ((HashMap) stocks.get(i)).get("marketCode");
            String code = (String) ((HashMap) stocks.get(i)).get("code");
            String name = (String) ((HashMap) stocks.get(i)).get("name");
            // Entries whose code is already stored are skipped, except while a removal rewrites the list
            boolean isDuplicate = false;
            // The duplicate test compares only code, not marketCode, against the cached list from
            // the last load. Entries appended in this call are not added to that list, so two
            // entries sharing a code in one argument list are both written.
            if (!removalPending) {
                if (this.stocks != null) {
                    if (!this.stocks.isEmpty()) {
                        Iterator iterator = this.stocks.iterator();
                        do {
                            if (!iterator.hasNext()) {
                                break;
                            }
                            if (((String) ((HashMap) iterator.next()).get("code")).equals(code)) {
                                isDuplicate = true;
                                break;
                            }
                        } while (true);
                    }
                }
            } else {
                isDuplicate = false;
            }
            if (!isDuplicate) {
                // Entries with any empty field are dropped and use no slot. Example: count 3 plus
                // one new stock writes selfInfo_4 and sets selfNumber to 4.
                if (!marketCode.equals("") && !code.equals("") && !name.equals("")) {
                    editor.putString("selfInfo_" + ++count, marketCode + ":" + code + ":" + name);
                }
            }
        }
        editor.putInt("selfNumber", count);
        editor.commit();
        removalPending = false;
    }
}
