/*
 * Keeps a numbered list of user_N entries in the file spUserArray, each a name and value joined by
 * the first colon, with the count under the key numbem. The constructor loads both arrays, and
 * addUser writes one entry.
 */
package com.zenretor.djs.core.config;

import android.content.Context;

public final class UserAccountPrefs extends BasePrefs {
    public int count = 0;
    public String[] userNames = new String[0];
    public String[] userValues = new String[0];

    public UserAccountPrefs(Context context) {
        super(context, "spUserArray");
        int  userCount = prefs.getInt("numbem", 0);
        if (userCount != 0) {
            userNames = new String[userCount];
            userValues = new String[userCount];
            for (int i = 1; i <= userCount; i++) {
                // A limit of 2 cuts only at the first colon, so a value containing colons survives
                // intact; every slot must contain a colon because ss[1] is read.
                String[] ss = prefs.getString("user_" + i, "").split(":", 2);
                userNames[i - 1] = ss[0];
                userValues[i - 1] = ss[1];
            }
        }
    }

    public final void addUser(String userName, String password) {
        count = prefs.getInt("numbem", 0);
        // 已保存的账号写回原位（更新密码），不再新增一条
        int slot = java.util.Arrays.asList(userNames).indexOf(userName) + 1;
        if (slot == 0)
            slot = ++count;
        // An empty name or password writes nothing, but the commit still runs.
        if (!userName.equals("") && !password.equals("")) {
            editor.putString("user_" + slot, userName + ":" + password);
            editor.putInt("numbem", count);
        }
        editor.commit();
    }
}
