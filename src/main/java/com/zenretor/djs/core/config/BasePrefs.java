/*
 * Base for preference classes that read and write a private SharedPreferences file through one
 * editor, created at construction and shared by all later writes until a subclass commits.
 */
package com.zenretor.djs.core.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenretor.djs.quote.model.UserSession;

public class BasePrefs {
    public String fileName;
    protected SharedPreferences prefs;
    protected SharedPreferences.Editor editor;

    public BasePrefs(Context context) {
        fileName = UserSession.prefsName;
        prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }
    
    /**
     * Unlike the one-argument constructor, this one leaves fileName null.
     */
    public BasePrefs(Context context, String prefsFileName) {
        prefs = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }
}
