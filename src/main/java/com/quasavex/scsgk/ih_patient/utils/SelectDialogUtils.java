/*
 * Shows a payment dialog with the amount and two channel buttons, and reports the chosen channel
 * to the listener as a string.
 */
package com.quasavex.scsgk.ih_patient.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.quasavex.scsgk.ih_patient.callback.GeneralCallback;

public class SelectDialogUtils {

    public static void showPayDialog(Context context, String price, String title, final GeneralCallback.SelectPayMentListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage("支付金额：" + price + "元")
                .setPositiveButton("支付宝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The positive button reports "aliPay" and the negative one "wechatPay";
                        // the dialog closes on either.
                        listener.getSelectPayMent("aliPay");
                    }
                })
                .setNegativeButton("微信支付", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        listener.getSelectPayMent("wechatPay");
                    }
                })
                .show();
    }
}
