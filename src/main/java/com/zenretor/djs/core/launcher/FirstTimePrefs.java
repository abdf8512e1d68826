/*
 * Stores a first-run marker, an app version code and a pictures flag in the file FirstTime. The
 * setters and markFirstTime change only the fields, which reach storage when onSave writes all
 * three in one commit.
 */
package com.zenretor.djs.core.launcher;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenretor.api.util.PreferenceHolder;

public final class FirstTimePrefs extends PreferenceHolder {
    private int firstTime = 0;
    private int versionCode = 0;
    private boolean anyPics = true;

    public FirstTimePrefs(Context context) {
        super(context, "FirstTime");
        load();
    }

    public final void setVersionCode(int versionCode) {
        this.versionCode  = versionCode;
    }

    @Override
    protected final void onLoad(SharedPreferences prefs) {
        firstTime = prefs.getInt("firsttime", 0);
        versionCode = prefs.getInt("mVersionCode", 0);
        // An absent isAnyPics key loads as false, replacing the field's initial true.
        anyPics = prefs.getBoolean("isAnyPics", false);
    }

    public final void setAnyPics(boolean anyPics) {
        this.anyPics = anyPics;
    }

    @Override
    protected final void onSave(SharedPreferences prefs) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("firsttime", firstTime);
        editor.putInt("mVersionCode", versionCode);
        editor.putBoolean("isAnyPics", anyPics);
        editor.commit();
    }

	public final int getFirstTime() {
		return firstTime;
	}

	/**
	 * firstTime only ever moves from 0 to 1 here; getFirstTime returns 1 after this call even
	 * before anything is saved.
	 */
	public final void markFirstTime() {
		this.firstTime = 1;
	}

	public final int getVersionCode() {
		return versionCode;
	}

	public final boolean isAnyPics() {
		return anyPics;
	}
}
