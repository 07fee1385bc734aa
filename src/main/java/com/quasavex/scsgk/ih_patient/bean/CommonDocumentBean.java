/*
 * Gson target for getAllMsgByCode; content holds the document's text.
 */
package com.quasavex.scsgk.ih_patient.bean;

public class CommonDocumentBean {

    private String content;

    public String getContent() {
        return content;
    }
}
