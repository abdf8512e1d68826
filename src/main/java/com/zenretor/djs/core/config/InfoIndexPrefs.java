/*
 * Keeps two separator-joined strings and a new-info flag in preferences. onLoad splits the strings
 * into parallel arrays, while onSave writes the joined strings back unchanged, so the arrays are
 * derived views only.
 */
package com.zenretor.djs.core.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenretor.api.util.PreferenceHolder;

public class InfoIndexPrefs extends PreferenceHolder {
    /**
     * A single control character serves as the join separator; as a regex it matches itself
     * literally, so split needs no escaping.
     */
    private static final String separator = new String(new char[]{ '\001' });
    private boolean hasNewInfo = false;
    private String indexString = null;
    private String timeString = null;
    private String[] indexes = null;
    private String[] times = null;

    public InfoIndexPrefs(Context context) {
        super(context, InfoIndexPrefs.class);
        load();
    }

    @Override
    protected final void onLoad(SharedPreferences prefs) {
        indexString = prefs.getString("info_index_string", "");
        timeString = prefs.getString("info_time_string", "");
        hasNewInfo = prefs.getBoolean("has_new_info", false);
        try {
            // An empty stored string splits into a one-element array holding "", not an empty
            // array; the catch supplies empty arrays only when split throws.
            indexes = indexString.split(separator);
            times = timeString.split(separator);
        } catch (Exception e) {
            indexes = (new String[] {});
            times = (new String[] {});
        }
    }

    @Override
    protected final void onSave(SharedPreferences prefs) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("info_index_string", indexString);
        editor.putString("info_time_string", timeString);
        editor.putBoolean("has_new_info", hasNewInfo);
        editor.commit();
    }
    
    /**
     * Reports the flag as last loaded; nothing in this class sets it, so it changes only through
     * stored data.
     */
    public final boolean getHasNewInfo() {
        return hasNewInfo;
    }
}
