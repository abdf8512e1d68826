/*
 * Holds five integer app settings as public fields, filled from shared preferences when the object
 * is constructed. onSave writes every key back in one editor and commits synchronously.
 */
package com.zenretor.djs.core.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenretor.api.util.PreferenceHolder;

public class AppSettingsPrefs extends PreferenceHolder {
    public int selfSavedInClient = 0;
    public int warningDialogShown = 1;
    public int pushOutline = 1;
    public int hotSwitch = 1;
    public int userTaxisType = 0;

	public AppSettingsPrefs(Context context) {
		super(context, AppSettingsPrefs.class);
        load();
	}

	@Override
	protected final void onLoad(SharedPreferences prefs) {
        // Each key's default here matches its field initializer, so a missing key leaves the value
        // the field started with.
        selfSavedInClient = prefs.getInt("self_saved_in_client", 0);
        warningDialogShown = prefs.getInt("warning_dialog_shown", 1);
        pushOutline = prefs.getInt("push_outline", 1);
        hotSwitch = prefs.getInt("hot_switch", 1);
        userTaxisType = prefs.getInt("user_taxis_type", 0);
	}

	@Override
	protected final void onSave(SharedPreferences prefs) {
		SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("self_saved_in_client", selfSavedInClient);
        editor.putInt("warning_dialog_shown", warningDialogShown);
        editor.putInt("push_outline", pushOutline);
        editor.putInt("hot_switch", hotSwitch);
        editor.putInt("user_taxis_type", userTaxisType);
		// commit blocks until the write finishes and returns whether it succeeded; that result is
		// not checked.
		editor.commit();
	}
}
