/*
 * Shows the text briefly as a short toast.
 */
package com.zenretor.api.util;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
