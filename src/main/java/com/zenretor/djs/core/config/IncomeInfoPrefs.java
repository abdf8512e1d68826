/*
 * Stores message and warning counters plus a warning-id string in the file named INCOMEINFO129.
 * All four are loaded at construction and saved together in one committed edit.
 */
package com.zenretor.djs.core.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenretor.api.util.PreferenceHolder;

public final class IncomeInfoPrefs extends PreferenceHolder {
    public int clearedMessageCount = 0;
    public int newMessageCount = 0;
    public int newWarningCount = 0;
    public String warningIds = "";

    public IncomeInfoPrefs(Context context) {
        super(context, "INCOMEINFO129");
        load();
    }

    @Override
    protected final void onLoad(SharedPreferences prefs) {
        // Absent keys default to zero counts and an empty id string, matching the field
        // initializers.
        newMessageCount = prefs.getInt("iNewMessage", 0);
        newWarningCount = prefs.getInt("iNewWarning", 0);
        // The stored key names differ from the field names, so renaming a key here would orphan
        // values already written on devices.
        clearedMessageCount = prefs.getInt("iclearMesssage", 0);
        warningIds = prefs.getString("warning_ids", "");
    }

    @Override
    protected final void onSave(SharedPreferences prefs) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("iNewMessage", newMessageCount);
        editor.putInt("iNewWarning", newWarningCount);
        editor.putInt("iclearMesssage", clearedMessageCount);
        editor.putString("warning_ids", warningIds);
        editor.commit();
    }
}
