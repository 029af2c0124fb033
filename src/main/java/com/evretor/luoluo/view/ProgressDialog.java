/*
 * Keeps one shared instance that holds at most one Dialog reference: show builds a fresh
 * transparent, non-cancellable spinner dialog, and dismiss closes it and drops the reference.
 */
package com.evretor.luoluo.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * One spinner dialog shown while photos upload; show opens it over the given screen and dismiss
 * closes it.
 */
public class ProgressDialog {

    private static ProgressDialog instance;

    private Dialog dialog;

    public static ProgressDialog getInstance() {
        if (instance == null) {
            instance = new ProgressDialog();
        }
        return instance;
    }

    public void show(Context context) {
        dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        // Back presses and outside taps can't close it; only dismiss does.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field makes a second dismiss a no-op.
            dialog = null;
        }
    }
}
