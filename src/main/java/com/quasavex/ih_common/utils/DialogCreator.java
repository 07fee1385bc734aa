/*
 * Creates an unshown, non-cancelable progress dialog with the given message; HttpSubscriber shows
 * it and may make it cancelable afterwards.
 */
package com.quasavex.ih_common.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

public class DialogCreator {

    public static Dialog createLoadingDialog(Context context, String msg) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        return dialog;
    }
}
