package com.zenretor.djs.core.config;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelfStockPrefsTest {
    /** Adds as the app's callers do: they read the store (to label their buttons) before saving. */
    static void add(SelfStockPrefs store, String market, String code, String name) {
        store.getStocks();
        store.saveStocks(one(market, code, name));
    }

    static ArrayList<HashMap<String, String>> one(String market, String code, String name) {
        HashMap<String, String> m = new HashMap<>();
        m.put("marketCode", market);
        m.put("code", code);
        m.put("name", name);
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        list.add(m);
        return list;
    }

    static String codes(SelfStockPrefs store) {
        StringBuilder b = new StringBuilder();
        for (Object o : store.getStocks()) b.append(((HashMap) o).get("code")).append(' ');
        return b.toString().trim();
    }

    /** Adding a code already kept does nothing; removing one keeps the others in order. */
    @Test
    public void keepsOneEntryPerCodeAndRemovesOne() {
        SelfStockPrefs.instance = null;
        SelfStockPrefs store = SelfStockPrefs.getInstance(RuntimeEnvironment.getApplication());
        add(store, "SGE", "AUTD", "黄金T+D");
        add(store, "PME", "AG", "现货白银");
        add(store, "SGE", "AUTD", "黄金T+D");
        add(store, "OIL", "OIL", "现货原油");
        assertEquals("AUTD AG OIL", codes(store));
        store.removeStock("PME", "AG");
        assertEquals("AUTD OIL", codes(store));
        add(store, "PME", "AG", "现货白银");
        assertEquals("AUTD OIL AG", codes(store));
    }

    /** Removing a symbol that is not kept (after reading the list, as the callers do) leaves the list as it was. */
    @Test
    public void removingAnAbsentSymbolKeepsTheList() {
        SelfStockPrefs.instance = null;
        SelfStockPrefs store = SelfStockPrefs.getInstance(RuntimeEnvironment.getApplication());
        add(store, "SGE", "AUTD", "黄金T+D");
        add(store, "PME", "AG", "现货白银");
        assertEquals("AUTD AG", codes(store));
        store.removeStock("OIL", "OIL");
        assertEquals("AUTD AG", codes(store));
    }
}
