/*
 * Deferred centring task that the adapter posts to a TextView that has no width yet. When it runs,
 * it centres the stored text using the width the view has at that point.
 */
package com.zenretor.djs.app.adapter;

import android.widget.TextView;

final class TextFitRunnable
    implements Runnable {


    TextFitRunnable(QuoteTaxisAdapter adapter, TextView textView, String s) {
        this.adapter = adapter;
        this.textView = textView;
        text = s;
    }

    final QuoteTaxisAdapter adapter;

    public final void run() {
        QuoteTaxisAdapter.centerTextInView(textView,
                textView.getWidth(), text);
    }

    private final TextView textView;
    private final String text;

}
