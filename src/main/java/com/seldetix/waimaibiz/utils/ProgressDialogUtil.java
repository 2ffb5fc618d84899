/*
 * Keeps at most one loading dialog at a time, held in a static field shared across the app.
 */
package com.seldetix.waimaibiz.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.seldetix.waimaibiz.R;

/**
 * One loading dialog at a time.
 */
public class ProgressDialogUtil {
    private static ProgressDialog dialog;

    public static void showProgressDialog(Context context) {
        // The previous dialog is closed first, so repeated calls never stack dialogs.
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.加载中));
        dialog.show();
    }

    public static void dismiss() {
        // Does nothing visible when there is no dialog or it is already hidden; the reference is
        // cleared in every case.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
