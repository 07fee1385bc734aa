/*
 * Supplies the user id sent with patient and order list requests.
 */
package com.quasavex.scsgk.ih_patient.constant;

/**
 * Sign-in stand-in: the signed-in user's id is the setting "ih.userId", the stub server's user.
 */
public class Global {

    /**
     * Long.getLong falls back to 10001 when the property is unset or not a number.
     */
    public static long getUserId() {
        return Long.getLong("ih.userId", 10001L);
    }
}
