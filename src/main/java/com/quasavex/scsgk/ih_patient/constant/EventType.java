/*
 * Codes for Event.type; SENDPATIENTINFO tags a patient sent back from ChoosePatientActivity.
 */
package com.quasavex.scsgk.ih_patient.constant;

public class EventType {

    public static final int SENDPATIENTINFO = 1001;
}
