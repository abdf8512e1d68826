/*
 * Runnable that starts AuthActivity from the StartActivity it was given, then finishes
 * StartActivity so it leaves the back stack.
 */
package com.zenretor.djs.core.launcher;

import android.content.Intent;

import com.zenretor.djs.app.activity.AuthActivity;

final class AuthNavigator implements Runnable {
    final StartActivity activity;

    AuthNavigator(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(activity.getApplicationContext(), AuthActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
