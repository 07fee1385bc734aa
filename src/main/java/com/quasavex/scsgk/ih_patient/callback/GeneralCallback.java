/*
 * Groups callbacks; SelectPayMentListener receives the payment channel picked in
 * SelectDialogUtils.
 */
package com.quasavex.scsgk.ih_patient.callback;

public interface GeneralCallback {

    interface SelectPayMentListener {
        void getSelectPayMent(String type);
    }
}
