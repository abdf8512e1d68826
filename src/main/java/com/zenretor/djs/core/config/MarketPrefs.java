/*
 * Loads an app version code and two indexed lists of market names and sort values from the
 * user-session preferences at construction. One list covers all markets and the other the user's
 * selection. save writes both lists back as numbered keys, each with a length key.
 */
package com.zenretor.djs.core.config;

import android.content.Context;

public final class MarketPrefs extends BasePrefs {
    public int placeholderInt = 0;
    public int allMarketCount = 0;
    public int userMarketCount = 0;
    public String[] allMarketNames = null;
    public int[] allMarketSorts = null;
    public String[] userMarketNames = null;
    public int[] userMarketSorts = null;
    public int appVersionCode = 0;

    public MarketPrefs(Context context) {
        super(context);
        appVersionCode = prefs.getInt("appVersionCode", 0);

        allMarketCount = prefs.getInt("allMarketLen", 0);
        // With no stored data, the user list defaults to four slots, each with an empty name and
        // sort 0, while the all-market list starts empty.
        userMarketCount = prefs.getInt("userMarketLen", 4);

        // The names and sorts arrays are sized by the same count, so index i of each describes one
        // market.
        allMarketNames = new String[allMarketCount];
        userMarketNames = new String[userMarketCount];
        allMarketSorts = new int[allMarketCount];
        userMarketSorts = new int[userMarketCount];

        if (allMarketCount != 0) {
            for (int i = 0; i < allMarketCount; i++) {
                allMarketNames[i] = prefs.getString("allMarketName"+i, "");
                allMarketSorts[i] = prefs.getInt("allMarketSort"+i, 0);
            }
        }

        if (userMarketCount != 0) {
            for (int i = 0; i < userMarketCount; i++) {
                userMarketNames[i] = prefs.getString("userMarketName"+i, "");
                userMarketSorts[i] = prefs.getInt("userMarketSort"+i, 0);
            }
        }
    }

    public final void save() {
        // Counts are recomputed from the names arrays, so callers that replace the arrays need not
        // touch the counts. Each sorts array must be at least as long as its names array, since
        // both are indexed up to that count.
        if (allMarketNames != null)
            allMarketCount = allMarketNames.length;
        if (userMarketNames != null)
            userMarketCount = userMarketNames.length;

        // Shrinking a list leaves higher-numbered keys in the file, but they are never read
        // because loading stops at the stored length. For example, going from 5 to 3 names leaves
        // allMarketName3 and allMarketName4 unread.
        for (int i = 0; i < allMarketCount; i++) {
            editor.putString("allMarketName"+i, allMarketNames[i]);
            editor.putInt("allMarketSort"+i, allMarketSorts[i]);
        }
        editor.putInt("allMarketLen", allMarketCount);

        editor.putInt("userMarketLen", userMarketCount);
        for (int i = 0; i < userMarketCount; i++) {
            editor.putString("userMarketName"+i, userMarketNames[i]);
            editor.putInt("userMarketSort"+i, userMarketSorts[i]);
        }
        editor.putInt("userMarketLen", userMarketCount);
        editor.putInt("appVersionCode", appVersionCode);
        editor.commit();
    }
}
